package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer

/** Opens space [spaceId] (NavigateToSpace); a failure to find it goes to [onError]. */
class NavigateToFeed(val spaceId: Long, val onSuccess: MNAction, val onError: MNConsumer<Any?>) : NavigationCommand {
    override fun navigate() {
        NavigateToSpace(spaceId, onError = onError).navigate()
        onSuccess.run()
    }
}
