package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a chat toast component; no child view of it is bound. */
public final class ComponentChatToastBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentChatToastBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentChatToastBinding bind(@NonNull View rootView)
    {
        return new ComponentChatToastBinding(rootView);
    }
}
