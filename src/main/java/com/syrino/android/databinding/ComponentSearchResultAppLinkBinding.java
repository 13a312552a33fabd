package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of an app link among the search results; no child view of it is bound. */
public final class ComponentSearchResultAppLinkBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentSearchResultAppLinkBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchResultAppLinkBinding bind(@NonNull View rootView)
    {
        return new ComponentSearchResultAppLinkBinding(rootView);
    }
}
