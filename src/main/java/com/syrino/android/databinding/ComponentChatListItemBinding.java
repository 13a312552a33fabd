package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a conversation list row component; no child view of it is bound. */
public final class ComponentChatListItemBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentChatListItemBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentChatListItemBinding bind(@NonNull View rootView)
    {
        return new ComponentChatListItemBinding(rootView);
    }
}
