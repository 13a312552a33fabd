/*
 * Binds a FrameLayout root and one text input child, found by the choiceInput id and cast to
 * CustomEditText.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;
import com.syrino.android.ui.views.CustomEditText;

/** Typed references to the views of component_poll_choice. */
public final class ComponentPollChoiceBinding implements ViewBinding
{
    @NonNull public final FrameLayout rootView;
    @NonNull public final CustomEditText choiceInput;

    private ComponentPollChoiceBinding(View rootView, View[] views)
    {
        // A root of another type throws ClassCastException during construction.
        this.rootView = (FrameLayout) rootView;
        // Index 0 is the only id given to BindingViews.find in bind.
        choiceInput = (CustomEditText) views[0];
    }

    @Override
    @NonNull
    public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentPollChoiceBinding bind(@NonNull View rootView)
    {
        return new ComponentPollChoiceBinding(rootView, BindingViews.find(rootView, R.id.choiceInput));
    }
}
