package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a poll link attachment; no child view of it is bound. */
public final class ComponentPollLinkAttachmentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentPollLinkAttachmentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentPollLinkAttachmentBinding bind(@NonNull View rootView)
    {
        return new ComponentPollLinkAttachmentBinding(rootView);
    }
}
