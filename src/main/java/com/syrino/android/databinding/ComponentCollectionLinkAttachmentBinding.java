package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a collection link attachment; no child view of it is bound. */
public final class ComponentCollectionLinkAttachmentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentCollectionLinkAttachmentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentCollectionLinkAttachmentBinding bind(@NonNull View rootView)
    {
        return new ComponentCollectionLinkAttachmentBinding(rootView);
    }
}
