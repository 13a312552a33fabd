package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a tag; no child view of it is bound. */
public final class ComponentTagBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentTagBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentTagBinding bind(@NonNull View rootView)
    {
        return new ComponentTagBinding(rootView);
    }
}
