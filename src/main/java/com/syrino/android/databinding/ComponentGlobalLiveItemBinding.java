/*
 * Holds typed references to the views of the live item layout, so callers can touch them without
 * searching the view tree again. inflate creates the layout and hands it to bind, which finds each
 * child by id and throws if any is missing; only a fully resolved set reaches the constructor. The
 * views form a collapsed group with title, presence, avatars and chevron, and an expanded group
 * with top and bottom layouts, live indicator, titles and chevron, alongside the card, barrier and
 * video.
 */
package com.syrino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrino.android.R;
import com.syrino.android.features.live.views.ui.LiveVideoView;
import com.syrino.android.ui.views.BadgeView;
import com.syrino.android.ui.views.CustomTextView;
import com.syrino.android.ui.views.IconView;
import com.syrino.android.ui.views.IconWithTextView;
import com.syrino.android.ui.views.StackedAvatarView;

/**
 * The sixteen view references are final and set once by the constructor.
 */
public final class ComponentGlobalLiveItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to FrameLayout, so a root of another
   * type fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final IconView collapsedChevronButton;

  /**
   * Container for the collapsed presentation; the collapsed views are found by id from the root,
   * not from this layout.
   */
  @NonNull
  public final ConstraintLayout collapsedLayout;

  @NonNull
  public final IconWithTextView collapsedLivePresence;

  @NonNull
  public final CustomTextView collapsedLiveTitle;

  @NonNull
  public final StackedAvatarView collapsedStackedAvatar;

  @NonNull
  public final LinearLayout expandedBottomLayout;

  @NonNull
  public final IconView expandedChevronButton;

  @NonNull
  public final BadgeView expandedLiveIndicator;

  @NonNull
  public final IconWithTextView expandedLivePresence;

  @NonNull
  public final CustomTextView expandedLiveTitle;

  @NonNull
  public final CustomTextView expandedParentSpaceTitle;

  @NonNull
  public final ConstraintLayout expandedTopLayout;

  /**
   * Video view for the live item; it is the last lookup in bind, so its absence is reported only
   * when every earlier view was found.
   */
  @NonNull
  public final LiveVideoView liveVideo;

  /**
   * Stores the references without checks; bind is the path that verifies each one is present
   * before calling this.
   */
  public ComponentGlobalLiveItemBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull CardView cardContainer, @NonNull IconView collapsedChevronButton,
      @NonNull ConstraintLayout collapsedLayout, @NonNull IconWithTextView collapsedLivePresence,
      @NonNull CustomTextView collapsedLiveTitle, @NonNull StackedAvatarView collapsedStackedAvatar,
      @NonNull LinearLayout expandedBottomLayout, @NonNull IconView expandedChevronButton,
      @NonNull BadgeView expandedLiveIndicator, @NonNull IconWithTextView expandedLivePresence,
      @NonNull CustomTextView expandedLiveTitle, @NonNull CustomTextView expandedParentSpaceTitle,
      @NonNull ConstraintLayout expandedTopLayout, @NonNull LiveVideoView liveVideo) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cardContainer = cardContainer;
    this.collapsedChevronButton = collapsedChevronButton;
    this.collapsedLayout = collapsedLayout;
    this.collapsedLivePresence = collapsedLivePresence;
    this.collapsedLiveTitle = collapsedLiveTitle;
    this.collapsedStackedAvatar = collapsedStackedAvatar;
    this.expandedBottomLayout = expandedBottomLayout;
    this.expandedChevronButton = expandedChevronButton;
    this.expandedLiveIndicator = expandedLiveIndicator;
    this.expandedLivePresence = expandedLivePresence;
    this.expandedLiveTitle = expandedLiveTitle;
    this.expandedParentSpaceTitle = expandedParentSpaceTitle;
    this.expandedTopLayout = expandedTopLayout;
    this.liveVideo = liveVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams are generated from the root's layout attributes
   * and the caller must attach the view.
   */
  @NonNull
  public static ComponentGlobalLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentGlobalLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false lets it generate LayoutParams while
    // this method controls attachment; parent must be non-null when attachToParent is true or
    // addView throws.
    View root = inflater.inflate(R.layout.component_global_live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentGlobalLiveItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    // The labeled block ends at the first null lookup; reaching the return means all fifteen child
    // views were found.
    missingId: {
      // id is assigned before each lookup so that, when the block is left by break, it still names
      // the view that came back null.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.collapsed_chevron_button;
      IconView collapsedChevronButton = ViewBindings.findChildViewById(rootView, id);
      if (collapsedChevronButton == null) {
        break missingId;
      }

      id = R.id.collapsed_layout;
      ConstraintLayout collapsedLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsedLayout == null) {
        break missingId;
      }

      id = R.id.collapsed_live_presence;
      IconWithTextView collapsedLivePresence = ViewBindings.findChildViewById(rootView, id);
      if (collapsedLivePresence == null) {
        break missingId;
      }

      id = R.id.collapsed_live_title;
      CustomTextView collapsedLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsedLiveTitle == null) {
        break missingId;
      }

      id = R.id.collapsed_stacked_avatar;
      StackedAvatarView collapsedStackedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (collapsedStackedAvatar == null) {
        break missingId;
      }

      id = R.id.expanded_bottom_layout;
      LinearLayout expandedBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedBottomLayout == null) {
        break missingId;
      }

      id = R.id.expanded_chevron_button;
      IconView expandedChevronButton = ViewBindings.findChildViewById(rootView, id);
      if (expandedChevronButton == null) {
        break missingId;
      }

      id = R.id.expanded_live_indicator;
      BadgeView expandedLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (expandedLiveIndicator == null) {
        break missingId;
      }

      id = R.id.expanded_live_presence;
      IconWithTextView expandedLivePresence = ViewBindings.findChildViewById(rootView, id);
      if (expandedLivePresence == null) {
        break missingId;
      }

      id = R.id.expanded_live_title;
      CustomTextView expandedLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedLiveTitle == null) {
        break missingId;
      }

      id = R.id.expanded_parent_space_title;
      CustomTextView expandedParentSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedParentSpaceTitle == null) {
        break missingId;
      }

      id = R.id.expanded_top_layout;
      ConstraintLayout expandedTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedTopLayout == null) {
        break missingId;
      }

      id = R.id.live_video;
      LiveVideoView liveVideo = ViewBindings.findChildViewById(rootView, id);
      if (liveVideo == null) {
        break missingId;
      }

      return new ComponentGlobalLiveItemBinding((FrameLayout) rootView, barrier, cardContainer,
          collapsedChevronButton, collapsedLayout, collapsedLivePresence, collapsedLiveTitle,
          collapsedStackedAvatar, expandedBottomLayout, expandedChevronButton,
          expandedLiveIndicator, expandedLivePresence, expandedLiveTitle, expandedParentSpaceTitle,
          expandedTopLayout, liveVideo);
    }
    // getResourceName turns the numeric id into its resource name so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
