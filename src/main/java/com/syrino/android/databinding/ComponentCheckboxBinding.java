package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a checkbox component; no child view of it is bound. */
public final class ComponentCheckboxBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentCheckboxBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentCheckboxBinding bind(@NonNull View rootView)
    {
        return new ComponentCheckboxBinding(rootView);
    }
}
