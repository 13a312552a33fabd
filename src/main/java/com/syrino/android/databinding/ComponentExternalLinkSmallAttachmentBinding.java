package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a small external link attachment; no child view of it is bound. */
public final class ComponentExternalLinkSmallAttachmentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentExternalLinkSmallAttachmentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentExternalLinkSmallAttachmentBinding bind(@NonNull View rootView)
    {
        return new ComponentExternalLinkSmallAttachmentBinding(rootView);
    }
}
