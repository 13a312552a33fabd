package com.syrino.android.app.models.spaces.features

import com.syrino.android.extensions.EventBus

/** A space's events feature: how many events were added since the member last looked. */
class EventFeature : java.io.Serializable {
    var newEventCount = 0
        private set

    /** Marks the new events seen; with [notify], tells the screens through the event bus. */
    fun clearNewEvents(notify: Boolean) {
        newEventCount = 0
        if (notify) EventBus.post(this)
    }
}
