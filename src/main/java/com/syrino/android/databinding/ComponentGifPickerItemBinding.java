/*
 * Binds a layout whose root is cast to ConstraintLayout and whose one child, looked up by id, is
 * cast to ImageView.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** Typed references to the views of component_gif_picker_item. */
public final class ComponentGifPickerItemBinding implements ViewBinding
{
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ImageView gifView;

    private ComponentGifPickerItemBinding(View rootView, View[] views)
    {
        // A root that is not a ConstraintLayout throws ClassCastException here.
        this.rootView = (ConstraintLayout) rootView;
        // Index 0 matches the single id passed to BindingViews.find in bind.
        gifView = (ImageView) views[0];
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentGifPickerItemBinding bind(@NonNull View rootView)
    {
        return new ComponentGifPickerItemBinding(rootView, BindingViews.find(rootView, R.id.gif_view));
    }
}
