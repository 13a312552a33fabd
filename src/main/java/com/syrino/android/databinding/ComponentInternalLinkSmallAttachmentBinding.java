package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a small internal link attachment; no child view of it is bound. */
public final class ComponentInternalLinkSmallAttachmentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentInternalLinkSmallAttachmentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentInternalLinkSmallAttachmentBinding bind(@NonNull View rootView)
    {
        return new ComponentInternalLinkSmallAttachmentBinding(rootView);
    }
}
