/*
 * Binds a story view whose FrameLayout root contains one looked-up child, the TextView with id
 * coachmark; bind asks BindingViews.find for that single id and the constructor reads it from slot
 * 0.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** Typed references to the views of component_story. */
public final class ComponentStoryBinding implements ViewBinding
{
    @NonNull public final FrameLayout rootView;
    @NonNull public final TextView coachmark;

    private ComponentStoryBinding(View rootView, View[] views)
    {
        // Casting the root to FrameLayout throws ClassCastException if the inflated root is any
        // other layout type.
        this.rootView = (FrameLayout) rootView;
        coachmark = (TextView) views[0];
    }

    @Override
    @NonNull
    public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentStoryBinding bind(@NonNull View rootView)
    {
        return new ComponentStoryBinding(rootView, BindingViews.find(rootView, R.id.coachmark));
    }
}
