package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication

/**
 * Opens the space tagged [spaceTagId]; [analyticsIdentifier] names where it was opened from. A failure goes to
 * [onError] when one is given, else it is shown.
 */
class NavigateToSpace(val spaceTagId: Long, val analyticsIdentifier: String) : NavigationCommand {
    var onError: MNConsumer<in CommandError>? = null
        private set

    /** Opened with no loading screen of its own. */
    constructor(spaceTagId: Long, @Suppress("UNUSED_PARAMETER") withoutLoading: Boolean = false, onError: MNConsumer<in CommandError>? = null) :
        this(spaceTagId, "") { this.onError = onError }

    /** Hands itself to the main activity through the navigation bus. */
    override fun navigate() { MBApplication.navigationBus.trySend(this) }
}
