package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a image component; no child view of it is bound. */
public final class ComponentImageBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentImageBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentImageBinding bind(@NonNull View rootView)
    {
        return new ComponentImageBinding(rootView);
    }
}
