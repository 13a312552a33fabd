package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a container component; no child view of it is bound. */
public final class ComponentContainerBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentContainerBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentContainerBinding bind(@NonNull View rootView)
    {
        return new ComponentContainerBinding(rootView);
    }
}
