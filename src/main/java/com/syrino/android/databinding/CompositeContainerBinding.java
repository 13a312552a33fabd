package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a composite component; no child view of it is bound. */
public final class CompositeContainerBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private CompositeContainerBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static CompositeContainerBinding bind(@NonNull View rootView)
    {
        return new CompositeContainerBinding(rootView);
    }
}
