/*
 * Binds a labelled toggle row: a LinearLayout root with a CustomTextView title and a SwitchCompat
 * toggle, found by id in that order and cast by the constructor from slots 0 and 1.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;
import com.syrino.android.ui.views.CustomTextView;

/** Typed references to the views of component_switch. */
public final class ComponentSwitchBinding implements ViewBinding
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final CustomTextView title;
    @NonNull public final SwitchCompat toggle;

    private ComponentSwitchBinding(View rootView, View[] views)
    {
        this.rootView = (LinearLayout) rootView;
        title = (CustomTextView) views[0];
        // The toggle is typed as AppCompat's SwitchCompat, so the element with id toggle must be
        // that class or a subclass of it.
        toggle = (SwitchCompat) views[1];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentSwitchBinding bind(@NonNull View rootView)
    {
        return new ComponentSwitchBinding(rootView, BindingViews.find(rootView, R.id.title, R.id.toggle));
    }
}
