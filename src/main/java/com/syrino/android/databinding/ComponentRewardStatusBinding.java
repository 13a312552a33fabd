package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of an invite reward status; no child view of it is bound. */
public final class ComponentRewardStatusBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentRewardStatusBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentRewardStatusBinding bind(@NonNull View rootView)
    {
        return new ComponentRewardStatusBinding(rootView);
    }
}
