package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a poll choice's percentage; no child view of it is bound. */
public final class ComponentPollPercentageLayoutBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentPollPercentageLayoutBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentPollPercentageLayoutBinding bind(@NonNull View rootView)
    {
        return new ComponentPollPercentageLayoutBinding(rootView);
    }
}
