package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a chat text or emoji message component; no child view of it is bound. */
public final class ComponentChatTextBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentChatTextBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentChatTextBinding bind(@NonNull View rootView)
    {
        return new ComponentChatTextBinding(rootView);
    }
}
