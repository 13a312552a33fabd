package com.syrino.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrino.android.R;
import com.syrino.android.ui.views.AsyncCircularImageView;
import com.syrino.android.ui.views.BadgeView;
import com.syrino.android.ui.views.LabelBadgeView;
import com.syrino.android.ui.views.CustomTextView;

/** Typed references to the views of component_search_result_solme_bex. */
public final class ComponentSearchResultSolmeBexBinding implements ViewBinding
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final LabelBadgeView resultTypeBadge;
    @NonNull public final BadgeView joinedBadge;
    @NonNull public final CustomTextView body;
    @NonNull public final CustomTextView description;
    @NonNull public final AsyncCircularImageView spaceImage;

    private ComponentSearchResultSolmeBexBinding(LinearLayout rootView, LabelBadgeView resultTypeBadge, BadgeView joinedBadge, CustomTextView body, CustomTextView description, AsyncCircularImageView spaceImage)
    {
        this.rootView = rootView;
        this.resultTypeBadge = resultTypeBadge;
        this.joinedBadge = joinedBadge;
        this.body = body;
        this.description = description;
        this.spaceImage = spaceImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchResultSolmeBexBinding bind(@NonNull View rootView)
    {
        int[] ids = {R.id.resultTypeBadge, R.id.joinedBadge, R.id.body, R.id.description, R.id.spaceImage};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new ComponentSearchResultSolmeBexBinding((LinearLayout) rootView, (LabelBadgeView) views[0], (BadgeView) views[1], (CustomTextView) views[2], (CustomTextView) views[3], (AsyncCircularImageView) views[4]);
    }
}
