package com.syrino.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrino.android.R;
import com.syrino.android.ui.views.CustomEditText;

/** Typed references to the views of component_poll_choice. */
public final class ComponentPollChoiceBinding implements ViewBinding
{
    @NonNull public final FrameLayout rootView;
    @NonNull public final CustomEditText choiceInput;

    private ComponentPollChoiceBinding(FrameLayout rootView, CustomEditText choiceInput)
    {
        this.rootView = rootView;
        this.choiceInput = choiceInput;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentPollChoiceBinding bind(@NonNull View rootView)
    {
        int[] ids = {R.id.choiceInput};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new ComponentPollChoiceBinding((FrameLayout) rootView, (CustomEditText) views[0]);
    }
}
