package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a vertical split container component; no child view of it is bound. */
public final class ComponentSplitContainerVerticalBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentSplitContainerVerticalBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentSplitContainerVerticalBinding bind(@NonNull View rootView)
    {
        return new ComponentSplitContainerVerticalBinding(rootView);
    }
}
