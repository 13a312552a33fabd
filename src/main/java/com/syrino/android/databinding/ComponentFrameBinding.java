package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a frame component; no child view of it is bound. */
public final class ComponentFrameBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentFrameBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentFrameBinding bind(@NonNull View rootView)
    {
        return new ComponentFrameBinding(rootView);
    }
}
