package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a chat file message component; no child view of it is bound. */
public final class ComponentChatFileBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentChatFileBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentChatFileBinding bind(@NonNull View rootView)
    {
        return new ComponentChatFileBinding(rootView);
    }
}
