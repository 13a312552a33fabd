package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a disabled composer bar component; no child view of it is bound. */
public final class ComponentComposerBarDisabledBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentComposerBarDisabledBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentComposerBarDisabledBinding bind(@NonNull View rootView)
    {
        return new ComponentComposerBarDisabledBinding(rootView);
    }
}
