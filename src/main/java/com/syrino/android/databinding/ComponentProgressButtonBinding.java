/*
 * Binds a LinearLayout root and three children. bind looks up each id in turn, stops with an
 * exception at the first one not found, and passes the views, cast by position, to the
 * constructor.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.syrino.android.R;
import com.syrino.android.ui.views.CustomTextView;

/** Typed references to the views of component_progress_button. */
public final class ComponentProgressButtonBinding implements ViewBinding
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final ShapeableImageView image;
    @NonNull public final CustomTextView title;
    @NonNull public final ProgressBar spinner;

    private ComponentProgressButtonBinding(LinearLayout rootView, ShapeableImageView image, CustomTextView title, ProgressBar spinner)
    {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.spinner = spinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentProgressButtonBinding bind(@NonNull View rootView)
    {
        // The order of these ids fixes the indices used in the final cast: image is 0, title is 1
        // and spinner is 2.
        int[] ids = {R.id.image, R.id.title, R.id.spinner};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // A missing view raises NullPointerException naming that id's resource, and later ids
            // are not searched.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // A child of an unexpected type throws ClassCastException here, after every id was found.
        return new ComponentProgressButtonBinding((LinearLayout) rootView, (ShapeableImageView) views[0], (CustomTextView) views[1], (ProgressBar) views[2]);
    }
}
