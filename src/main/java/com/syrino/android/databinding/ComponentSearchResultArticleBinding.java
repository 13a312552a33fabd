/*
 * Turns an inflated article search-result row into typed fields. bind asks BindingViews.find for
 * eight child views by id, and the private constructor casts the root and each array slot to its
 * widget type. Callers then read the public final fields directly instead of looking the views up
 * again.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;
import com.syrino.android.ui.views.AsyncCircularImageView;
import com.syrino.android.ui.views.AsyncRoundedImageView;
import com.syrino.android.ui.views.BadgeView;
import com.syrino.android.ui.views.CustomTextView;
import com.syrino.android.ui.views.IconView;
import com.syrino.android.ui.views.LabelBadgeView;

/** Typed references to the views of component_search_result_article. */
public final class ComponentSearchResultArticleBinding implements ViewBinding
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final BadgeView resultTypeBadge;
    @NonNull public final LabelBadgeView spaceNameBadge;
    @NonNull public final CustomTextView body;
    @NonNull public final CustomTextView description;
    @NonNull public final AsyncCircularImageView attributionAvatar;
    @NonNull public final CustomTextView supportText;
    @NonNull public final AsyncRoundedImageView articleImage;
    @NonNull public final IconView playButton;

    /**
     * Slot i of views must hold the view for the i-th id that bind passes, so reordering ids in
     * bind without reordering these casts puts views in the wrong fields or throws
     * ClassCastException.
     */
    private ComponentSearchResultArticleBinding(View rootView, View[] views)
    {
        this.rootView = (LinearLayout) rootView;
        // In this row the result type badge is cast to BadgeView, whereas the member, poll and
        // simple post rows cast theirs to LabelBadgeView.
        resultTypeBadge = (BadgeView) views[0];
        spaceNameBadge = (LabelBadgeView) views[1];
        body = (CustomTextView) views[2];
        description = (CustomTextView) views[3];
        attributionAvatar = (AsyncCircularImageView) views[4];
        supportText = (CustomTextView) views[5];
        articleImage = (AsyncRoundedImageView) views[6];
        playButton = (IconView) views[7];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchResultArticleBinding bind(@NonNull View rootView)
    {
        return new ComponentSearchResultArticleBinding(rootView, BindingViews.find(rootView, R.id.resultTypeBadge, R.id.spaceNameBadge, R.id.body, R.id.description, R.id.attributionAvatar, R.id.supportText, R.id.articleImage, R.id.playButton));
    }
}
