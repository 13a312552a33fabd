package com.syrino.android.features.profile.screens;

import com.syrino.android.app.callbacks.MNConsumer;
import com.syrino.android.app.network.CommandError;
import com.syrino.android.data.json.ListData;
import com.syrino.android.presenters.utils.HackUtil;

import java.io.Serializable;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * Handles one page of the segment search and is tied to the query that was sent with it.
 */
public final class SegmentListCallback implements MNConsumer, Serializable
{
    private final int callbackType;
    private final SearchSegmentFragment fragment;
    private final String query;

    public SegmentListCallback(SearchSegmentFragment fragment, String query, int callbackType) {
        this.callbackType = callbackType;
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public final void acceptThrows(Object object) {
        // Results are only applied while the search text still matches the query they were fetched for
        switch (callbackType) {
            case 0: {
                ListData data = (ListData) object;
                if (fragment.mEditText.getTrimmedText().equals(query)) {
                    if (!HackUtil.isNullOrEmpty(data.items)) {
                        // 100 is the page size the adapter requests. A full page means more may
                        // follow, while a shorter or empty page ends paging.
                        fragment.hasMorePages = data.items.size() >= 100;
                        fragment.segments.addAll(new ArrayList(data.items));
                    } else {
                        fragment.hasMorePages = false;
                    }
                    fragment.segmentAdapter.notifyDataSetChanged();
                    // A response for an outdated query changes nothing, not even the fetching
                    // flag.
                    fragment.isFetchingPage = false;
                }
                break;
            }
            default: {
                CommandError error = (CommandError) object;
                // Errors are logged whatever the query, but the flag clears and the failed page is
                // asked for again only when the query still matches.
                Timber.e("Failed to fetch Segment List: %s", error.getMessage());
                if (fragment.mEditText.getTrimmedText().equals(query)) {
                    fragment.currentPage--;
                    fragment.isFetchingPage = false;
                }
                break;
            }
        }
    }
}
