package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a button component; no child view of it is bound. */
public final class ComponentButtonBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentButtonBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentButtonBinding bind(@NonNull View rootView)
    {
        return new ComponentButtonBinding(rootView);
    }
}
