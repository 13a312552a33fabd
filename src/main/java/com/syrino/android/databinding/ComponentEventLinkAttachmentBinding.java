package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of an event link attachment; no child view of it is bound. */
public final class ComponentEventLinkAttachmentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentEventLinkAttachmentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentEventLinkAttachmentBinding bind(@NonNull View rootView)
    {
        return new ComponentEventLinkAttachmentBinding(rootView);
    }
}
