package com.syrino.android.app.events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Something that happened in the app, posted to whoever collects [events]. */
open class Event {
    companion object {
        private val bus = MutableSharedFlow<Event>(extraBufferCapacity = 16)
        val events: SharedFlow<Event> get() = bus

        @JvmStatic
        fun post(event: Event) = bus.tryEmit(event)
    }
}
