package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a camera preview component; no child view of it is bound. */
public final class ComponentCameraPreviewBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentCameraPreviewBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentCameraPreviewBinding bind(@NonNull View rootView)
    {
        return new ComponentCameraPreviewBinding(rootView);
    }
}
