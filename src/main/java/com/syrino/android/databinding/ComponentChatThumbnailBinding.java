package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a chat thumbnail message component; no child view of it is bound. */
public final class ComponentChatThumbnailBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentChatThumbnailBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentChatThumbnailBinding bind(@NonNull View rootView)
    {
        return new ComponentChatThumbnailBinding(rootView);
    }
}
