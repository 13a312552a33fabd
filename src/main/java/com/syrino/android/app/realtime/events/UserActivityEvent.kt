package com.syrino.android.app.realtime.events

import com.syrino.android.extensions.EventBus
import kotlinx.coroutines.CoroutineScope

/** A member's activity pushed in realtime; [dispatch] hands it to the screens on the event bus. */
class UserActivityEvent(val coroutineScope: CoroutineScope) {
    suspend fun dispatch() = EventBus.send(this)
}
