package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a plan link attachment; no child view of it is bound. */
public final class ComponentPlanLinkAttachmentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentPlanLinkAttachmentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentPlanLinkAttachmentBinding bind(@NonNull View rootView)
    {
        return new ComponentPlanLinkAttachmentBinding(rootView);
    }
}
