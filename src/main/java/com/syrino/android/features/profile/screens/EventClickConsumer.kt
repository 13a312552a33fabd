package com.syrino.android.features.profile.screens

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.data.models.Event
import java.io.Serializable

/** A click on an event card (from a member's events, mode 2): opens the event instance's page. */
class EventClickConsumer(val event: Event, val mode: Int) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(value: Any?) {
        event.currentInstance.permalink?.let(AppUtil::launchBrowser)
    }
}
