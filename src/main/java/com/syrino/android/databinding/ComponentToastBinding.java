package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a toast component; no child view of it is bound. */
public final class ComponentToastBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentToastBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentToastBinding bind(@NonNull View rootView)
    {
        return new ComponentToastBinding(rootView);
    }
}
