package com.syrino.android.extensions

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The app's event bus: screens tell each other what changed. */
object EventBus {
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    suspend fun send(event: Any) = events.emit(event)

    fun subscribe(): SharedFlow<Any> = events
}

val Fragment.eventBus: EventBus get() = EventBus

@JvmName("eventBusOf")
fun Fragment.getEventBus(): EventBus = EventBus
