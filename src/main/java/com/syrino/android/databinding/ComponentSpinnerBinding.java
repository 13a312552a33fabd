package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a spinner component; no child view of it is bound. */
public final class ComponentSpinnerBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentSpinnerBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentSpinnerBinding bind(@NonNull View rootView)
    {
        return new ComponentSpinnerBinding(rootView);
    }
}
