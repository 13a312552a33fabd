package com.syrino.android.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of the welcome checklist's progress; no child view of it is bound. */
public final class ComponentWelcomeProgressBinding implements ViewBinding
{
    @NonNull public final ProgressBar rootView;

    private ComponentWelcomeProgressBinding(View rootView)
    {
        this.rootView = (ProgressBar) rootView;
    }

    @Override
    @NonNull
    public ProgressBar getRoot() { return rootView; }

    @NonNull
    public static ComponentWelcomeProgressBinding bind(@NonNull View rootView)
    {
        return new ComponentWelcomeProgressBinding(rootView);
    }
}
