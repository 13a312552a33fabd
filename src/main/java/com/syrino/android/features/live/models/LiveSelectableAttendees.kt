package com.syrino.android.features.live.models

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.live.components.LiveSelectableAttendeeModel
import com.syrino.android.presenters.utils.SubscriptionHandler
import features.live.LiveAttendeesFetchCallback

/** The attendees of live event [eventId], fetched page by page (from 1) while there are more. */
class LiveSelectableAttendees(val eventId: Long) {
    var hasNext = true
    var page = 0
    val startMembers = mutableListOf<LiveSelectableAttendeeModel>()

    /** Fetches the next page; [callback] gets the page's size, or the CommandError. */
    fun fetchNext(handler: SubscriptionHandler, callback: MNConsumer<Any>) {
        page += 1
        NetworkPresenter.fetchLiveAttendees(handler, eventId, page, LiveAttendeesFetchCallback(this, callback, 0), LiveAttendeesFetchCallback(this, callback, 1))
    }
}
