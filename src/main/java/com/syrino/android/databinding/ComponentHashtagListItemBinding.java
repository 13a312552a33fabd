package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a hashtag list row; no child view of it is bound. */
public final class ComponentHashtagListItemBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentHashtagListItemBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentHashtagListItemBinding bind(@NonNull View rootView)
    {
        return new ComponentHashtagListItemBinding(rootView);
    }
}
