package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.ui.screens.PlaceholderFragment

/** Opens the feed of space [spaceId]; the feed screens come with the feed, so this shows their placeholder. */
class NavigateToFeed(val spaceId: Long, val onSuccess: MNAction, val onError: MNConsumer<Any?>) : NavigationCommand {
    override fun navigate() {
        FragmentNavigator.showFragment(PlaceholderFragment())
        onSuccess.run()
    }
}
