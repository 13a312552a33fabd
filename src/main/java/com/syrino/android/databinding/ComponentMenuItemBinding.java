package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a menu item component; no child view of it is bound. */
public final class ComponentMenuItemBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentMenuItemBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentMenuItemBinding bind(@NonNull View rootView)
    {
        return new ComponentMenuItemBinding(rootView);
    }
}
