package com.syrino.android.extensions

import androidx.lifecycle.LifecycleOwner
import com.syrino.android.app.events.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The app's event bus: screens send events on it and collect the ones sent. */
object EventBus {
    private val events = MutableSharedFlow<Event>(extraBufferCapacity = 16)

    fun subscribe(): Flow<Event> = events

    suspend fun send(event: Event) = events.emit(event)
}

val LifecycleOwner.eventBus: EventBus get() = EventBus
