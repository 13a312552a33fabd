package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a run of HTML blocks component; no child view of it is bound. */
public final class ComponentHtmlBlocksBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentHtmlBlocksBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentHtmlBlocksBinding bind(@NonNull View rootView)
    {
        return new ComponentHtmlBlocksBinding(rootView);
    }
}
