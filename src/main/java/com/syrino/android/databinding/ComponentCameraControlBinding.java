package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a camera control component; no child view of it is bound. */
public final class ComponentCameraControlBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentCameraControlBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentCameraControlBinding bind(@NonNull View rootView)
    {
        return new ComponentCameraControlBinding(rootView);
    }
}
