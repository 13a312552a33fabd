package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of an image attachment; no child view of it is bound. */
public final class ComponentImageAttachmentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentImageAttachmentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentImageAttachmentBinding bind(@NonNull View rootView)
    {
        return new ComponentImageAttachmentBinding(rootView);
    }
}
