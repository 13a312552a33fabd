/*
 * Binds the feature tab layout: a LinearLayout root with one required title text. bind looks the
 * title up among the root's children. If it is absent, bind throws a NullPointerException that
 * names the id's resource name, so a layout without the title fails when it is bound rather than
 * on later use.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrino.android.R;

/** Typed references to the views of feature_tab_layout. Once bind returns, every field is non-null. */
public final class FeatureTabLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView featureTabTitle;

  public FeatureTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView featureTabTitle) {
    this.rootView = rootView;
    this.featureTabTitle = featureTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureTabLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.feature_tab_title;
    TextView featureTabTitle = ViewBindings.findChildViewById(rootView, id);
    if (featureTabTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast without a check, so a root that is not a LinearLayout throws
    // ClassCastException here.
    return new FeatureTabLayoutBinding((LinearLayout) rootView, featureTabTitle);
  }
}
