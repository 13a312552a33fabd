package com.syrino.android.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The app's event bus: screens tell each other what changed. */
object EventBus {
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    suspend fun send(event: Any) = events.emit(event)

    /** Sends from outside a coroutine; the buffer takes it. */
    @JvmStatic
    fun post(event: Any) = events.tryEmit(event)

    fun subscribe(): SharedFlow<Any> = events
}

val LifecycleOwner.eventBus: EventBus get() = EventBus

@JvmName("eventBusOf")
fun Fragment.getEventBus(): EventBus = EventBus
