package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a chat typing indicator component; no child view of it is bound. */
public final class ComponentChatTypingBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentChatTypingBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentChatTypingBinding bind(@NonNull View rootView)
    {
        return new ComponentChatTypingBinding(rootView);
    }
}
