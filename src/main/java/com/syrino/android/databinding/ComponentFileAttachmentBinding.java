package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a file attachment; no child view of it is bound. */
public final class ComponentFileAttachmentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentFileAttachmentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentFileAttachmentBinding bind(@NonNull View rootView)
    {
        return new ComponentFileAttachmentBinding(rootView);
    }
}
