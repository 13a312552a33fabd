package com.syrino.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrino.android.R;
import com.syrino.android.ui.views.AsyncCircularImageView;
import com.syrino.android.ui.views.AsyncRoundedImageView;
import com.syrino.android.ui.views.LabelBadgeView;
import com.syrino.android.ui.views.CustomTextView;
import com.syrino.android.ui.views.IconView;

/** Typed references to the views of component_search_result_article. */
public final class ComponentSearchResultArticleBinding implements ViewBinding
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final LabelBadgeView resultTypeBadge;
    @NonNull public final LabelBadgeView spaceNameBadge;
    @NonNull public final CustomTextView body;
    @NonNull public final CustomTextView description;
    @NonNull public final AsyncCircularImageView attributionAvatar;
    @NonNull public final CustomTextView supportText;
    @NonNull public final AsyncRoundedImageView articleImage;
    @NonNull public final IconView playButton;

    private ComponentSearchResultArticleBinding(LinearLayout rootView, LabelBadgeView resultTypeBadge, LabelBadgeView spaceNameBadge, CustomTextView body, CustomTextView description, AsyncCircularImageView attributionAvatar, CustomTextView supportText, AsyncRoundedImageView articleImage, IconView playButton)
    {
        this.rootView = rootView;
        this.resultTypeBadge = resultTypeBadge;
        this.spaceNameBadge = spaceNameBadge;
        this.body = body;
        this.description = description;
        this.attributionAvatar = attributionAvatar;
        this.supportText = supportText;
        this.articleImage = articleImage;
        this.playButton = playButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchResultArticleBinding bind(@NonNull View rootView)
    {
        int[] ids = {R.id.resultTypeBadge, R.id.spaceNameBadge, R.id.body, R.id.description, R.id.attributionAvatar, R.id.supportText, R.id.articleImage, R.id.playButton};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new ComponentSearchResultArticleBinding((LinearLayout) rootView, (LabelBadgeView) views[0], (LabelBadgeView) views[1], (CustomTextView) views[2], (CustomTextView) views[3], (AsyncCircularImageView) views[4], (CustomTextView) views[5], (AsyncRoundedImageView) views[6], (IconView) views[7]);
    }
}
