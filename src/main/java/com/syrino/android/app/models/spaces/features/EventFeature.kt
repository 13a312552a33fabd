package com.syrino.android.app.models.spaces.features

import com.syrino.android.extensions.EventBus

/** A space's events feature. */
class EventFeature : java.io.Serializable {
    /** Marks the new events seen; with [notify], tells the screens through the event bus. */
    fun clearNewEvents(notify: Boolean) {
        if (notify) EventBus.post(this)
    }
}
