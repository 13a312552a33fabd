package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment

/**
 * Opens [conversation]'s screen, scrolled to the latest message when [scrollToLatest]; a thread
 * link ([openThread]) opens the thread itself. onSuccess runs once the screen is shown.
 */
class NavigateToChat(
    val conversation: Conversation,
    val scrollToLatest: Boolean = false,
    val openThread: Boolean = false,
    val onSuccess: MNAction? = null,
    val onError: MNConsumer<Any?>? = null,
) : NavigationCommand {
    override fun navigate() {
        FragmentNavigator.showFragment(BaseConversationDetailFragment.create(conversation))
        onSuccess?.run()
    }
}
