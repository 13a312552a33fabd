package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a live broadcast's loading state; no child view of it is bound. */
public final class ComponentLiveBroadcastLoadingBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentLiveBroadcastLoadingBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentLiveBroadcastLoadingBinding bind(@NonNull View rootView)
    {
        return new ComponentLiveBroadcastLoadingBinding(rootView);
    }
}
