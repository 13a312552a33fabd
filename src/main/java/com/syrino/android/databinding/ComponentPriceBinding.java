package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a price component; no child view of it is bound. */
public final class ComponentPriceBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentPriceBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentPriceBinding bind(@NonNull View rootView)
    {
        return new ComponentPriceBinding(rootView);
    }
}
