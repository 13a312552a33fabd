package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a view pager component; no child view of it is bound. */
public final class ComponentViewPagerBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentViewPagerBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentViewPagerBinding bind(@NonNull View rootView)
    {
        return new ComponentViewPagerBinding(rootView);
    }
}
