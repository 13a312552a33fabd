package com.syrino.android.features.events.screens

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer

/** The members who answered an event's RSVP, for the instance [card] has picked. */
class RsvpMembersList(val card: Card, val onRefresh: MNAction) {
    class Card(var instanceIndex: Int = 0)

    var instanceIndex = 0
        private set
    /** Told the new instance's index when the list switches instance. */
    var onInstanceChanged: MNConsumer<Int>? = null

    fun updateInstance(index: Int) { instanceIndex = index }

    fun refreshList() = onRefresh.run()
}
