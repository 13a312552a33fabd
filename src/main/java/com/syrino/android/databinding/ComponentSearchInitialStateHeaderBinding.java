package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of the header search shows before a query; no child view of it is bound. */
public final class ComponentSearchInitialStateHeaderBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentSearchInitialStateHeaderBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchInitialStateHeaderBinding bind(@NonNull View rootView)
    {
        return new ComponentSearchInitialStateHeaderBinding(rootView);
    }
}
