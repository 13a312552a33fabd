/*
 * Posts a navigation command to the main looper, so it runs later even when sent from the main
 * thread.
 */
@file:JvmName("Navigation")

package com.syrino.android.utils

import com.syrino.android.app.navigation.commands.NavigationCommand

/** Makes [command]'s move on the main thread. */
fun sendNavigationCommand(command: NavigationCommand) {
    android.os.Handler(android.os.Looper.getMainLooper()).post { command.navigate() }
}

/**
 * Gives Java callers the name send for the extension form.
 */
@JvmName("send")
fun NavigationCommand.sendNavigationCommand() = sendNavigationCommand(this)
