package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a view hosting Compose content; no child view of it is bound. */
public final class ComposeViewLayoutBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComposeViewLayoutBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComposeViewLayoutBinding bind(@NonNull View rootView)
    {
        return new ComposeViewLayoutBinding(rootView);
    }
}
