package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a dropdown component; no child view of it is bound. */
public final class ComponentDropdownBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentDropdownBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentDropdownBinding bind(@NonNull View rootView)
    {
        return new ComponentDropdownBinding(rootView);
    }
}
