/*
 * Holds a segment row's title view and its SegmentData, kept as the row's tag.
 */
package com.syrino.android.features.profile.screens;

import com.syrino.android.data.json.space.SegmentData;
import com.syrino.android.ui.views.CustomTextView;

public final class SegmentViewHolder
{
    public CustomTextView titleView;
    public SegmentData segment;
}
