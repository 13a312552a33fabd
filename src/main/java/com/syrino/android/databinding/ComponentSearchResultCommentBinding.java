package com.syrino.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The view of a comment among the search results; no child view of it is bound. */
public final class ComponentSearchResultCommentBinding implements ViewBinding
{
    @NonNull public final View rootView;

    private ComponentSearchResultCommentBinding(View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchResultCommentBinding bind(@NonNull View rootView)
    {
        return new ComponentSearchResultCommentBinding(rootView);
    }
}
