/*
 * Lists the segments held by SearchSegmentFragment and pages more in as rows are drawn. While
 * hasMorePages is set, getCount adds one row past the segments. Drawing that row shows a loading
 * item and, unless a fetch is running, advances currentPage and requests 100 segments for the
 * trimmed search text through SegmentListCallback handlers. For example, 100 segments with more
 * pages gives a count of 101, and row 100 is the loading row.
 */
package com.syrino.android.features.profile.screens;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syrino.android.R;
import com.syrino.android.app.managers.AppUtil;
import com.syrino.android.app.network.NetworkPresenter;
import com.syrino.android.data.json.space.SegmentData;

import listeners.ComponentClickListener;

public final class SegmentListAdapter extends BaseAdapter
{
    public static final int defaultId = 0;

    private final SearchSegmentFragment fragment;

    public SegmentListAdapter(SearchSegmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        SearchSegmentFragment fragment = this.fragment;
        return fragment.hasMorePages
                ? fragment.segments.size() + 1
                : fragment.segments.size();
    }

    @Override
    public final Object getItem(int position) {
        // Only segment positions are valid here; the loading position is past the end of segments.
        return fragment.segments.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return defaultId;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        SegmentViewHolder viewHolder;

        LayoutInflater inflater = AppUtil.getInflater();
        SearchSegmentFragment fragment = this.fragment;
        // The extra last row shows a loading item and triggers fetching the next page
        boolean isLoading = fragment.hasMorePages && position == getCount() - 1;
        if (isLoading) {
            convertView = inflater.inflate(R.layout.simple_list_item_loading, parent, false);
            // The flag stops a second request each time the loading row is drawn again before the
            // first one returns.
            if (!fragment.isFetchingPage) {
                fragment.currentPage++;
                String query = fragment.mEditText.getTrimmedText();
                // The flag is set before the request starts so a redraw during the call cannot
                // send a second page request.
                fragment.isFetchingPage = true;
                NetworkPresenter.getSegments(fragment, fragment.currentPage, 100, query, new SegmentListCallback(fragment, query, 0), new SegmentListCallback(fragment, query, 1));
            }
            // A null tag marks this view as not reusable, so the check below inflates a fresh
            // segment row instead of recycling the loading row.
            convertView.setTag(null);
            return convertView;
        }

        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new SegmentViewHolder();
            convertView = inflater.inflate(R.layout.simple_list_item, parent, false);
            viewHolder.titleView = convertView.findViewById(R.id.item_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SegmentViewHolder) convertView.getTag();
        }

        SegmentData segment = fragment.segments.get(position);
        viewHolder.titleView.setText(segment.title);
        // The holder keeps the segment next to its title, tying the row view's tag to the data it
        // shows.
        viewHolder.segment = segment;
        convertView.setOnClickListener(new ComponentClickListener(this, 12));
        return convertView;
    }
}
