package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a tab layout component; no child view of it is bound. */
public final class ComponentTabLayoutBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentTabLayoutBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentTabLayoutBinding bind(@NonNull View rootView)
    {
        return new ComponentTabLayoutBinding(rootView);
    }
}
