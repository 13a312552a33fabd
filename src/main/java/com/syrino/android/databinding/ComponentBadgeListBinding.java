package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a badge list component; no child view of it is bound. */
public final class ComponentBadgeListBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentBadgeListBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentBadgeListBinding bind(@NonNull View rootView)
    {
        return new ComponentBadgeListBinding(rootView);
    }
}
