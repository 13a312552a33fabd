package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of the gallery of live events; no child view of it is bound. */
public final class ComponentGlobalLiveGalleryBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentGlobalLiveGalleryBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentGlobalLiveGalleryBinding bind(@NonNull View rootView)
    {
        return new ComponentGlobalLiveGalleryBinding(rootView);
    }
}
