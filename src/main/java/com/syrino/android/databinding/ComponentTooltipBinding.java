package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a tooltip component; no child view of it is bound. */
public final class ComponentTooltipBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentTooltipBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentTooltipBinding bind(@NonNull View rootView)
    {
        return new ComponentTooltipBinding(rootView);
    }
}
