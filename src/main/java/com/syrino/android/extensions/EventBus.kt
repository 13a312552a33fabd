package com.syrino.android.extensions

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** The app's event bus: screens send events on it and collect the ones sent. */
object EventBus {
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 16)

    fun subscribe(): Flow<Any> = events

    suspend fun send(event: Any) = events.emit(event)
}

val LifecycleOwner.eventBus: EventBus get() = EventBus
