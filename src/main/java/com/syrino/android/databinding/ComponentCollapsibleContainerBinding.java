package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a collapsible container component; no child view of it is bound. */
public final class ComponentCollapsibleContainerBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentCollapsibleContainerBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentCollapsibleContainerBinding bind(@NonNull View rootView)
    {
        return new ComponentCollapsibleContainerBinding(rootView);
    }
}
