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

/** Typed references to the views of component_search_result_simple_post. */
public final class ComponentSearchResultSimplePostBinding implements ViewBinding
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final LabelBadgeView resultTypeBadge;
    @NonNull public final LabelBadgeView spaceNameBadge;
    @NonNull public final CustomTextView description;
    @NonNull public final CustomTextView supportText;
    @NonNull public final AsyncCircularImageView attributionAvatar;
    @NonNull public final IconView playButton;
    @NonNull public final IconView postQuestionIcon;
    @NonNull public final AsyncRoundedImageView postImage;

    private ComponentSearchResultSimplePostBinding(LinearLayout rootView, LabelBadgeView resultTypeBadge, LabelBadgeView spaceNameBadge, CustomTextView description, CustomTextView supportText, AsyncCircularImageView attributionAvatar, IconView playButton, IconView postQuestionIcon, AsyncRoundedImageView postImage)
    {
        this.rootView = rootView;
        this.resultTypeBadge = resultTypeBadge;
        this.spaceNameBadge = spaceNameBadge;
        this.description = description;
        this.supportText = supportText;
        this.attributionAvatar = attributionAvatar;
        this.playButton = playButton;
        this.postQuestionIcon = postQuestionIcon;
        this.postImage = postImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchResultSimplePostBinding bind(@NonNull View rootView)
    {
        int[] ids = {R.id.resultTypeBadge, R.id.spaceNameBadge, R.id.description, R.id.supportText, R.id.attributionAvatar, R.id.playButton, R.id.postQuestionIcon, R.id.postImage};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new ComponentSearchResultSimplePostBinding((LinearLayout) rootView, (LabelBadgeView) views[0], (LabelBadgeView) views[1], (CustomTextView) views[2], (CustomTextView) views[3], (AsyncCircularImageView) views[4], (IconView) views[5], (IconView) views[6], (AsyncRoundedImageView) views[7]);
    }
}
