package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a small plan link attachment; no child view of it is bound. */
public final class ComponentPlanLinkSmallAttachmentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentPlanLinkSmallAttachmentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentPlanLinkSmallAttachmentBinding bind(@NonNull View rootView)
    {
        return new ComponentPlanLinkSmallAttachmentBinding(rootView);
    }
}
