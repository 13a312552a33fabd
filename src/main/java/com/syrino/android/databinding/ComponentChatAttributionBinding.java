package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a chat attribution component; no child view of it is bound. */
public final class ComponentChatAttributionBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentChatAttributionBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentChatAttributionBinding bind(@NonNull View rootView)
    {
        return new ComponentChatAttributionBinding(rootView);
    }
}
