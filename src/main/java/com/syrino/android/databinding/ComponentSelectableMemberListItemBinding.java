package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a selectable member row component; no child view of it is bound. */
public final class ComponentSelectableMemberListItemBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentSelectableMemberListItemBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentSelectableMemberListItemBinding bind(@NonNull View rootView)
    {
        return new ComponentSelectableMemberListItemBinding(rootView);
    }
}
