/*
 * Inflates a ConstraintLayout layout, or wraps an existing one, and binds its marker line view.
 * inflate builds the tree and then hands it to bind, which checks that the marker line exists
 * before constructing the binding.
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrino.android.R;

/** Typed references to the views of component_poll_hot_cold. Once bind returns, every field is non-null. */
public final class ComponentPollHotColdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View markerLine;

  public ComponentPollHotColdBinding(@NonNull ConstraintLayout rootView, @NonNull View markerLine) {
    this.rootView = rootView;
    this.markerLine = markerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPollHotColdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than the parent, while the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.component_poll_hot_cold, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPollHotColdBinding bind(@NonNull View rootView) {
    int id = R.id.marker_line;
    View markerLine = ViewBindings.findChildViewById(rootView, id);
    if (markerLine == null) {
      // The exception message carries the resource name rather than the raw integer id, so the
      // failure is readable.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ComponentPollHotColdBinding((ConstraintLayout) rootView, markerLine);
  }
}
