package com.syrino.android.app.realtime.events

import com.syrino.android.extensions.EventBus
import kotlinx.coroutines.CoroutineScope

/** A member's activity pushed in realtime; [dispatch] hands it to the screens on the event bus. Its handling runs in [coroutineScope], also read as [scope]. */
class UserActivityEvent(val coroutineScope: CoroutineScope) {
    val scope: CoroutineScope get() = coroutineScope

    suspend fun dispatch() = EventBus.send(this)
}
