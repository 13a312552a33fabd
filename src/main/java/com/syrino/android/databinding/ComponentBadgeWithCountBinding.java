package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a badge with its count component; no child view of it is bound. */
public final class ComponentBadgeWithCountBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentBadgeWithCountBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentBadgeWithCountBinding bind(@NonNull View rootView)
    {
        return new ComponentBadgeWithCountBinding(rootView);
    }
}
