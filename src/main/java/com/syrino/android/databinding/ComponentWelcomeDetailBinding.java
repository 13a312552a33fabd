package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of the welcome checklist's detail; no child view of it is bound. */
public final class ComponentWelcomeDetailBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentWelcomeDetailBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentWelcomeDetailBinding bind(@NonNull View rootView)
    {
        return new ComponentWelcomeDetailBinding(rootView);
    }
}
