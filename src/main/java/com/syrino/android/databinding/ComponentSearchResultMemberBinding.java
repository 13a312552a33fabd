/*
 * Gives typed access to the five bound children of a member search-result row, whose root must be
 * a LinearLayout. bind resolves the ids through BindingViews.find in a fixed order, and the
 * constructor reads the resulting array by the same positions.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;
import com.syrino.android.ui.views.AsyncCircularImageView;
import com.syrino.android.ui.views.CustomTextView;
import com.syrino.android.ui.views.IconView;
import com.syrino.android.ui.views.LabelBadgeView;

/** Typed references to the views of component_search_result_member. */
public final class ComponentSearchResultMemberBinding implements ViewBinding
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final LabelBadgeView resultTypeBadge;
    @NonNull public final CustomTextView body;
    @NonNull public final IconView supportIcon;
    @NonNull public final CustomTextView supportText;
    @NonNull public final AsyncCircularImageView avatar;

    /**
     * Indexes 0 to 4 follow the id order in bind: resultTypeBadge, body, supportIcon, supportText,
     * avatar. A view of another class in any slot makes its cast throw ClassCastException.
     */
    private ComponentSearchResultMemberBinding(View rootView, View[] views)
    {
        this.rootView = (LinearLayout) rootView;
        resultTypeBadge = (LabelBadgeView) views[0];
        body = (CustomTextView) views[1];
        supportIcon = (IconView) views[2];
        supportText = (CustomTextView) views[3];
        avatar = (AsyncCircularImageView) views[4];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchResultMemberBinding bind(@NonNull View rootView)
    {
        return new ComponentSearchResultMemberBinding(rootView, BindingViews.find(rootView, R.id.resultTypeBadge, R.id.body, R.id.supportIcon, R.id.supportText, R.id.avatar));
    }
}
