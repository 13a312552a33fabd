package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a camera component; no child view of it is bound. */
public final class ComponentCameraBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentCameraBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentCameraBinding bind(@NonNull View rootView)
    {
        return new ComponentCameraBinding(rootView);
    }
}
