/*
 * Gives typed access to the error screen: a message text, an action button and a spinner under a
 * LinearLayout root. inflate builds the view tree without attaching it, adds it to parent itself
 * when attachToParent is true, and then hands it to bind. bind looks up the three children by id
 * through BindingViews.find, and the constructor casts them by position.
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;
import com.syrino.android.ui.views.CustomTextView;

/** Typed references to the views of error_fragment. */
public final class ErrorFragmentBinding implements ViewBinding
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final CustomTextView message;
    @NonNull public final Button actionButton;
    @NonNull public final ProgressBar spinner;

    /**
     * views must arrive in the order message, action button, spinner, which is the order of ids
     * passed in bind; a view of another type makes its cast throw ClassCastException.
     */
    private ErrorFragmentBinding(View rootView, View[] views)
    {
        this.rootView = (LinearLayout) rootView;
        message = (CustomTextView) views[0];
        actionButton = (Button) views[1];
        spinner = (ProgressBar) views[2];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        View root = inflater.inflate(R.layout.error_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorFragmentBinding bind(@NonNull View rootView)
    {
        return new ErrorFragmentBinding(rootView, BindingViews.find(rootView, R.id.message, R.id.action_button, R.id.spinner));
    }
}
