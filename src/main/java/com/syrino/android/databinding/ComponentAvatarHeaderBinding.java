package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of an avatar header; no child view of it is bound. */
public final class ComponentAvatarHeaderBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentAvatarHeaderBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentAvatarHeaderBinding bind(@NonNull View rootView)
    {
        return new ComponentAvatarHeaderBinding(rootView);
    }
}
