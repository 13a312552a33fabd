/*
 * Binds a LinearLayout root and six children. bind looks them up by id through BindingViews.find,
 * and the constructor casts each result, by its position in that array, to the field's view type.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;
import com.syrino.android.ui.views.BadgeView;
import com.syrino.android.ui.views.CustomTextView;
import com.syrino.android.ui.views.StackedAvatarView;

/** Typed references to the views of component_navigation_button. */
public final class ComponentNavigationButtonBinding implements ViewBinding
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView leftIcon;
    @NonNull public final TextView title;
    @NonNull public final BadgeView titleBadge;
    @NonNull public final CustomTextView subtitle;
    @NonNull public final StackedAvatarView avatars;
    @NonNull public final BadgeView badge;

    private ComponentNavigationButtonBinding(View rootView, View[] views)
    {
        this.rootView = (LinearLayout) rootView;
        leftIcon = (ImageView) views[0];
        title = (TextView) views[1];
        // titleBadge and badge share the type BadgeView, so swapping their ids would still cast
        // without error but bind the wrong views.
        titleBadge = (BadgeView) views[2];
        subtitle = (CustomTextView) views[3];
        avatars = (StackedAvatarView) views[4];
        badge = (BadgeView) views[5];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentNavigationButtonBinding bind(@NonNull View rootView)
    {
        // The id order here fixes the array indices 0 to 5 that the constructor reads. A view of
        // an unexpected type throws ClassCastException there.
        return new ComponentNavigationButtonBinding(rootView, BindingViews.find(rootView, R.id.left_icon, R.id.title, R.id.title_badge, R.id.subtitle, R.id.avatars, R.id.badge));
    }
}
