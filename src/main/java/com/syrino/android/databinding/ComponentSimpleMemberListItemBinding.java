package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a member row component; no child view of it is bound. */
public final class ComponentSimpleMemberListItemBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentSimpleMemberListItemBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentSimpleMemberListItemBinding bind(@NonNull View rootView)
    {
        return new ComponentSimpleMemberListItemBinding(rootView);
    }
}
