package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a start new chat component; no child view of it is bound. */
public final class ComponentStartNewChatBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentStartNewChatBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentStartNewChatBinding bind(@NonNull View rootView)
    {
        return new ComponentStartNewChatBinding(rootView);
    }
}
