package com.syrino.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrino.android.R;
import com.syrino.android.ui.views.AsyncCircularImageView;
import com.syrino.android.ui.views.LabelBadgeView;
import com.syrino.android.ui.views.CustomTextView;
import com.syrino.android.ui.views.IconView;

/** Typed references to the views of component_search_result_member. */
public final class ComponentSearchResultMemberBinding implements ViewBinding
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final LabelBadgeView resultTypeBadge;
    @NonNull public final CustomTextView body;
    @NonNull public final IconView supportIcon;
    @NonNull public final CustomTextView supportText;
    @NonNull public final AsyncCircularImageView avatar;

    private ComponentSearchResultMemberBinding(LinearLayout rootView, LabelBadgeView resultTypeBadge, CustomTextView body, IconView supportIcon, CustomTextView supportText, AsyncCircularImageView avatar)
    {
        this.rootView = rootView;
        this.resultTypeBadge = resultTypeBadge;
        this.body = body;
        this.supportIcon = supportIcon;
        this.supportText = supportText;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchResultMemberBinding bind(@NonNull View rootView)
    {
        int[] ids = {R.id.resultTypeBadge, R.id.body, R.id.supportIcon, R.id.supportText, R.id.avatar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new ComponentSearchResultMemberBinding((LinearLayout) rootView, (LabelBadgeView) views[0], (CustomTextView) views[1], (IconView) views[2], (CustomTextView) views[3], (AsyncCircularImageView) views[4]);
    }
}
