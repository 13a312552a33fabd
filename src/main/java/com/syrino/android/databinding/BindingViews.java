package com.syrino.android.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The views of a layout a binding holds, found by id under its root. */
final class BindingViews
{
    static View[] find(View rootView, int... ids)
    {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return views;
    }
}
