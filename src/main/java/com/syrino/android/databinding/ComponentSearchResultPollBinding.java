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

/** Typed references to the views of component_search_result_poll. */
public final class ComponentSearchResultPollBinding implements ViewBinding
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final LabelBadgeView resultTypeBadge;
    @NonNull public final LabelBadgeView spaceNameBadge;
    @NonNull public final CustomTextView body;
    @NonNull public final IconView pollImage;
    @NonNull public final AsyncCircularImageView attributionAvatar;
    @NonNull public final CustomTextView supportText;

    private ComponentSearchResultPollBinding(LinearLayout rootView, LabelBadgeView resultTypeBadge, LabelBadgeView spaceNameBadge, CustomTextView body, IconView pollImage, AsyncCircularImageView attributionAvatar, CustomTextView supportText)
    {
        this.rootView = rootView;
        this.resultTypeBadge = resultTypeBadge;
        this.spaceNameBadge = spaceNameBadge;
        this.body = body;
        this.pollImage = pollImage;
        this.attributionAvatar = attributionAvatar;
        this.supportText = supportText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchResultPollBinding bind(@NonNull View rootView)
    {
        int[] ids = {R.id.resultTypeBadge, R.id.spaceNameBadge, R.id.body, R.id.pollImage, R.id.attributionAvatar, R.id.supportText};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new ComponentSearchResultPollBinding((LinearLayout) rootView, (LabelBadgeView) views[0], (LabelBadgeView) views[1], (CustomTextView) views[2], (IconView) views[3], (AsyncCircularImageView) views[4], (CustomTextView) views[5]);
    }
}
