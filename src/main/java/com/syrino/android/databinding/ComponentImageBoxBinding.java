/*
 * Binds a layout whose root FrameLayout is also exposed as imageBox, so no child lookup is needed.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Typed references to the views of component_image_box, whose root is the image box. */
public final class ComponentImageBoxBinding implements ViewBinding
{
    @NonNull public final FrameLayout rootView;
    @NonNull public final FrameLayout imageBox;

    private ComponentImageBoxBinding(FrameLayout rootView)
    {
        this.rootView = rootView;
        // imageBox and rootView are the same object, so a change made through either field affects
        // the one view.
        imageBox = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentImageBoxBinding bind(@NonNull View rootView)
    {
        // This cast throws ClassCastException when the root is not a FrameLayout.
        return new ComponentImageBoxBinding((FrameLayout) rootView);
    }
}
