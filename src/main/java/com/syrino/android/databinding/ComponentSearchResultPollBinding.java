/*
 * Binds a poll search-result row: its LinearLayout root plus six children looked up by id through
 * BindingViews.find. The ids are listed once in bind, and the constructor maps array positions 0
 * to 5 onto fields in that same order, so the two lists have to change together.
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

    private ComponentSearchResultPollBinding(View rootView, View[] views)
    {
        this.rootView = (LinearLayout) rootView;
        resultTypeBadge = (LabelBadgeView) views[0];
        spaceNameBadge = (LabelBadgeView) views[1];
        body = (CustomTextView) views[2];
        // The poll image slot is cast to IconView, not to an image view type, so the pollImage
        // element in the layout must be an IconView or a subclass of it.
        pollImage = (IconView) views[3];
        attributionAvatar = (AsyncCircularImageView) views[4];
        supportText = (CustomTextView) views[5];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchResultPollBinding bind(@NonNull View rootView)
    {
        // Six ids go in and six slots are read, so a new child needs an id here plus a matching
        // field and cast.
        return new ComponentSearchResultPollBinding(rootView, BindingViews.find(rootView, R.id.resultTypeBadge, R.id.spaceNameBadge, R.id.body, R.id.pollImage, R.id.attributionAvatar, R.id.supportText));
    }
}
