package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a copyable invite field; no child view of it is bound. */
public final class ComponentClipboardFieldBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentClipboardFieldBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentClipboardFieldBinding bind(@NonNull View rootView)
    {
        return new ComponentClipboardFieldBinding(rootView);
    }
}
