package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of an external link attachment; no child view of it is bound. */
public final class ComponentExternalLinkAttachmentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentExternalLinkAttachmentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentExternalLinkAttachmentBinding bind(@NonNull View rootView)
    {
        return new ComponentExternalLinkAttachmentBinding(rootView);
    }
}
