package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of an internal link attachment; no child view of it is bound. */
public final class ComponentInternalLinkAttachmentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentInternalLinkAttachmentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentInternalLinkAttachmentBinding bind(@NonNull View rootView)
    {
        return new ComponentInternalLinkAttachmentBinding(rootView);
    }
}
