package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a floating action button component; no child view of it is bound. */
public final class ComponentFloatingActionButtonBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentFloatingActionButtonBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentFloatingActionButtonBinding bind(@NonNull View rootView)
    {
        return new ComponentFloatingActionButtonBinding(rootView);
    }
}
