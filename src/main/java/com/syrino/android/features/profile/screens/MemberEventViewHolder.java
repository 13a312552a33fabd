/*
 * Builds one recycler row as a FrameLayout that holds both a loading spinner and a mini event
 * card. The paginated adapter base chooses between them through getContentView and getLoadingView.
 */
package com.syrino.android.features.profile.screens;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.syrino.android.data.json.EventData;
import com.syrino.android.data.models.Event;
import com.syrino.android.extensions.ViewGroupKt;
import com.syrino.android.features.content.shared.MiniEventCardComponent;
import com.syrino.android.ui.adapters.PaginatedRecyclerViewAdapter;
import com.syrino.android.ui.views.SpinnerView;

public final class MemberEventViewHolder extends PaginatedRecyclerViewAdapter.ViewHolder
{
    public final SpinnerView spinner;
    public final MiniEventCardComponent eventCard;

    public MemberEventViewHolder(FrameLayout container) {
        super(container);
        spinner = new SpinnerView(container.getContext())
                .setColor(SpinnerView.Color.LIGHT)
                .setSize(48);
        // The card starts on a placeholder event made from empty EventData; MemberEventsAdapter
        // sets the real event when the row is bound.
        eventCard = MiniEventCardComponent.create(new Event(new EventData()));
        eventCard.createView(ViewGroupKt.getInflater(container), container);
        container.addView(spinner);
        container.addView(eventCard.getRootView());
        // The cast needs FrameLayout params, so it comes after addView, which gives the spinner
        // default params if it has none; CENTER gravity centres the spinner in the row.
        FrameLayout.LayoutParams spinnerLayoutParams = (FrameLayout.LayoutParams) spinner.getLayoutParams();
        spinnerLayoutParams.gravity = Gravity.CENTER;
    }

    @Override
    public final View getContentView() {
        return eventCard.getRootView();
    }

    @Override
    public final View getLoadingView() {
        return spinner;
    }
}
