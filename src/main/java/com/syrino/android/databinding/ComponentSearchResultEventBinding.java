package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of an event among the search results; no child view of it is bound. */
public final class ComponentSearchResultEventBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentSearchResultEventBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchResultEventBinding bind(@NonNull View rootView)
    {
        return new ComponentSearchResultEventBinding(rootView);
    }
}
