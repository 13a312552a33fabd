/*
 * Binds a LinearLayout view with one bound child, the IconView with id dismiss_button, which bind
 * looks up through BindingViews.find and the constructor casts from slot 0.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;
import com.syrino.android.ui.views.IconView;

/** Typed references to the views of component_unimplemented. */
public final class ComponentUnimplementedBinding implements ViewBinding
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final IconView dismissButton;

    private ComponentUnimplementedBinding(View rootView, View[] views)
    {
        this.rootView = (LinearLayout) rootView;
        dismissButton = (IconView) views[0];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentUnimplementedBinding bind(@NonNull View rootView)
    {
        // The resource id is dismiss_button while the field is dismissButton; only this id decides
        // which view the field receives.
        return new ComponentUnimplementedBinding(rootView, BindingViews.find(rootView, R.id.dismiss_button));
    }
}
