/*
 * Wraps an inflated search-result row in typed fields: bind resolves five child ids with
 * BindingViews.find, and the constructor casts the LinearLayout root and each slot in the order
 * the ids were given.
 */
package com.syrino.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syrino.android.R;
import com.syrino.android.ui.views.AsyncCircularImageView;
import com.syrino.android.ui.views.BadgeView;
import com.syrino.android.ui.views.CustomTextView;
import com.syrino.android.ui.views.LabelBadgeView;

/** Typed references to the views of component_search_result_solme_bex. */
public final class ComponentSearchResultSolmeBexBinding implements ViewBinding
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final LabelBadgeView resultTypeBadge;
    @NonNull public final BadgeView joinedBadge;
    @NonNull public final CustomTextView body;
    @NonNull public final CustomTextView description;
    @NonNull public final AsyncCircularImageView spaceImage;

    /**
     * The slot order is resultTypeBadge, joinedBadge, body, description, spaceImage. body and
     * description share the CustomTextView cast, so exchanging their ids in bind would swap the
     * two text fields without any exception.
     */
    private ComponentSearchResultSolmeBexBinding(View rootView, View[] views)
    {
        this.rootView = (LinearLayout) rootView;
        resultTypeBadge = (LabelBadgeView) views[0];
        joinedBadge = (BadgeView) views[1];
        body = (CustomTextView) views[2];
        description = (CustomTextView) views[3];
        spaceImage = (AsyncCircularImageView) views[4];
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ComponentSearchResultSolmeBexBinding bind(@NonNull View rootView)
    {
        return new ComponentSearchResultSolmeBexBinding(rootView, BindingViews.find(rootView, R.id.resultTypeBadge, R.id.joinedBadge, R.id.body, R.id.description, R.id.spaceImage));
    }
}
