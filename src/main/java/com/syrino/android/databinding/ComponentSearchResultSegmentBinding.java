package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a segment among the search results (legacy); no child view of it is bound. */
public final class ComponentSearchResultSegmentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentSearchResultSegmentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchResultSegmentBinding bind(@NonNull View rootView)
    {
        return new ComponentSearchResultSegmentBinding(rootView);
    }
}
