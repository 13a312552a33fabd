/*
 * Binds a LinearLayout root and three children that bind finds by id and the constructor casts by
 * position to an icon, a title and a second icon.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;

/** Typed references to the views of component_link. */
public final class ComponentLinkBinding implements ViewBinding
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView leftIcon;
    @NonNull public final TextView title;
    @NonNull public final ImageView rightIcon;

    private ComponentLinkBinding(View rootView, View[] views)
    {
        this.rootView = (LinearLayout) rootView;
        // Indices 0 to 2 follow the order of ids in bind: left_icon, title, right_icon. Reordering
        // either side mismatches the fields.
        leftIcon = (ImageView) views[0];
        title = (TextView) views[1];
        rightIcon = (ImageView) views[2];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentLinkBinding bind(@NonNull View rootView)
    {
        // A root or child of the wrong type fails with ClassCastException in the constructor.
        return new ComponentLinkBinding(rootView, BindingViews.find(rootView, R.id.left_icon, R.id.title, R.id.right_icon));
    }
}
