/*
 * Binds a simple post search-result row, exposing its LinearLayout root and eight children as
 * typed final fields. bind gathers the children with one BindingViews.find call and the
 * constructor casts each array slot, so the field a view lands in depends only on its position in
 * the id list.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;
import com.syrino.android.ui.views.AsyncCircularImageView;
import com.syrino.android.ui.views.AsyncRoundedImageView;
import com.syrino.android.ui.views.CustomTextView;
import com.syrino.android.ui.views.IconView;
import com.syrino.android.ui.views.LabelBadgeView;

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

    /**
     * Positions 5 and 6 both take an IconView cast, so swapping the playButton and
     * postQuestionIcon ids in bind would not throw; each field would point at the other's view.
     */
    private ComponentSearchResultSimplePostBinding(View rootView, View[] views)
    {
        this.rootView = (LinearLayout) rootView;
        resultTypeBadge = (LabelBadgeView) views[0];
        spaceNameBadge = (LabelBadgeView) views[1];
        description = (CustomTextView) views[2];
        supportText = (CustomTextView) views[3];
        attributionAvatar = (AsyncCircularImageView) views[4];
        playButton = (IconView) views[5];
        postQuestionIcon = (IconView) views[6];
        // postImage comes from the last slot, index 7, which matches the eighth id that bind
        // passes.
        postImage = (AsyncRoundedImageView) views[7];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchResultSimplePostBinding bind(@NonNull View rootView)
    {
        return new ComponentSearchResultSimplePostBinding(rootView, BindingViews.find(rootView, R.id.resultTypeBadge, R.id.spaceNameBadge, R.id.description, R.id.supportText, R.id.attributionAvatar, R.id.playButton, R.id.postQuestionIcon, R.id.postImage));
    }
}
