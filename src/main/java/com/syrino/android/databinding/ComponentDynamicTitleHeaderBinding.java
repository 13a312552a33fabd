package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a header that fades with the app bar; no child view of it is bound. */
public final class ComponentDynamicTitleHeaderBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentDynamicTitleHeaderBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentDynamicTitleHeaderBinding bind(@NonNull View rootView)
    {
        return new ComponentDynamicTitleHeaderBinding(rootView);
    }
}
