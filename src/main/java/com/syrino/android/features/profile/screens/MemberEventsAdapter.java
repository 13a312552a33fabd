/*
 * Pages a member's events into a recycler list for MemberEventsListFragment. fetchMoreItems asks
 * NetworkPresenter for up to 10 event instances after the last loaded one, passing two
 * MemberEventsFetchCallback objects: type 0 for results and type 1 for errors. These feed back
 * into onFetchSuccess or onFetchFail. Each row is a MemberEventViewHolder whose card is rebound
 * per position. After each successful page, the fragment's empty-list text is toggled.
 */
package com.syrino.android.features.profile.screens;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syrino.android.R;
import com.syrino.android.app.callbacks.MNDebouncer;
import com.syrino.android.app.models.spaces.api.Network;
import com.syrino.android.app.network.NetworkPresenter;
import com.syrino.android.data.models.Event;
import com.syrino.android.features.content.shared.MiniEventCardModel;
import com.syrino.android.presenters.utils.HackUtil;
import com.syrino.android.ui.adapters.PaginatedRecyclerViewAdapter;
import com.syrino.android.ui.utils.ViewHelper;

import java.util.List;

public final class MemberEventsAdapter extends PaginatedRecyclerViewAdapter<Event>
{
    private final MemberEventsListFragment fragment;

    public MemberEventsAdapter(MemberEventsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getNumberPerPageForFetch() {
        return 10;
    }

    @Override
    public final void fetchMoreItems() {
        // The cursor is the instance index of the last loaded event; with no items yet it is null
        // and the request has no cursor.
        String lastInstanceId = mItems.size() > 0
                ? HackUtil.last(mItems).getCurrentInstance().index
                : null;
        long accountId = fragment.member.getId();
        NetworkPresenter.getMemberEventInstances(
                fragment, Network.current().getId(), accountId, lastInstanceId, getNumberPerPageForFetch(),
                new MemberEventsFetchCallback(this, 0),
                new MemberEventsFetchCallback(this, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row fills the parent's width and takes only the height its content needs.
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return new MemberEventViewHolder(container);
    }

    @Override
    public final void onBindPaginatedViewHolder(PaginatedRecyclerViewAdapter.ViewHolder viewHolder, int position) {
        // The card gets 16dp side margins and 4dp vertical margins, and its click handler passes
        // through a debouncer. markDirty is called last, after the setters, so it covers both the
        // new event and the handler.
        Event item = mItems.get(position);
        MemberEventViewHolder eventViewHolder = (MemberEventViewHolder) viewHolder;
        ((MiniEventCardModel) eventViewHolder.eventCard
                .withHorizontalMarginsRes(R.dimen.pixel_16dp)
                .withVerticalMarginRes(R.dimen.pixel_4dp)
                .getModel()
                .setEvent(item)
                .setOnClickHandler(new MNDebouncer().debouncedConsumer(new EventClickConsumer(item, 2))))
                .markDirty();
    }

    @Override
    public final void onFetchSuccess(List<Event> items) {
        // super runs first so the item list already holds the new page when emptiness is checked;
        // toggleViews gets true only when no items are loaded.
        super.onFetchSuccess(items);
        ViewHelper.toggleViews(fragment.eventsAdapter.getItems().isEmpty(), fragment.mEmptyListText);
    }
}
