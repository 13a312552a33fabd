package com.syrino.android.app.navigation.commands

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** Carries navigation commands from anywhere in the app to MainActivity, which carries them out. */
class NavigationBus {
    private val channel = Channel<Any>(Channel.UNLIMITED)

    val commands: Flow<Any> = channel.receiveAsFlow()

    suspend fun send(command: Any) = channel.send(command)

    fun trySend(command: Any) = channel.trySend(command)
}
