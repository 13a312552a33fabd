package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a body text component; no child view of it is bound. */
public final class ComponentBodyTextBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentBodyTextBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentBodyTextBinding bind(@NonNull View rootView)
    {
        return new ComponentBodyTextBinding(rootView);
    }
}
