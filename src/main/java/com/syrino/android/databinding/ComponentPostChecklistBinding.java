package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a post step of the welcome checklist; no child view of it is bound. */
public final class ComponentPostChecklistBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentPostChecklistBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentPostChecklistBinding bind(@NonNull View rootView)
    {
        return new ComponentPostChecklistBinding(rootView);
    }
}
