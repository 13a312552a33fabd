package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of an edit field component; no child view of it is bound. */
public final class ComponentEditBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentEditBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentEditBinding bind(@NonNull View rootView)
    {
        return new ComponentEditBinding(rootView);
    }
}
