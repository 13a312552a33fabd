package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a chat link message component; no child view of it is bound. */
public final class ComponentChatLinkBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentChatLinkBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentChatLinkBinding bind(@NonNull View rootView)
    {
        return new ComponentChatLinkBinding(rootView);
    }
}
