package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a small event link attachment; no child view of it is bound. */
public final class ComponentEventLinkSmallAttachmentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentEventLinkSmallAttachmentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentEventLinkSmallAttachmentBinding bind(@NonNull View rootView)
    {
        return new ComponentEventLinkSmallAttachmentBinding(rootView);
    }
}
