package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a chat separator component; no child view of it is bound. */
public final class ComponentChatSeparatorBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentChatSeparatorBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentChatSeparatorBinding bind(@NonNull View rootView)
    {
        return new ComponentChatSeparatorBinding(rootView);
    }
}
