/*
 * Binds the space members screen, whose root is a FrameLayout holding a top bar slot, a filter
 * badge, a view pager and a floating action button. bind casts the given view to FrameLayout, and
 * the constructor finds each child by id once. The top bar is not exposed directly; it is wrapped
 * in the nested TopBar holder, so callers reach its FrameLayout through topBarLayout.root.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.syrino.android.R;
import com.syrino.android.ui.views.BadgeView;

/** Typed references to the views of space_members_fragment. */
public final class SpaceMembersFragmentBinding implements ViewBinding
{
    @NonNull public final FrameLayout rootView;
    @NonNull public final TopBar topBarLayout;
    @NonNull public final BadgeView basicFilterBadge;
    @NonNull public final ViewPager viewpager;
    @NonNull public final ImageView floatingActionButton;

    private SpaceMembersFragmentBinding(FrameLayout rootView)
    {
        this.rootView = rootView;
        this.topBarLayout = new TopBar(rootView.findViewById(R.id.top_bar_layout));
        this.basicFilterBadge = rootView.findViewById(R.id.basic_filter_badge);
        this.viewpager = rootView.findViewById(R.id.viewpager);
        this.floatingActionButton = rootView.findViewById(R.id.floating_action_button);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() { return rootView; }

    @NonNull
    public static SpaceMembersFragmentBinding bind(@NonNull View view) { return new SpaceMembersFragmentBinding((FrameLayout) view); }

    /** The included title bar slot. */
    public static final class TopBar
    {
        @NonNull public final FrameLayout root;

        /**
         * Package-private, so only this binding creates TopBar holders.
         */
        TopBar(FrameLayout root) { this.root = root; }
    }
}
