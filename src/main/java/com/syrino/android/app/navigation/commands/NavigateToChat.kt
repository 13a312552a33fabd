package com.syrino.android.app.navigation.commands

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.LegacySolmeBexConversationDetailFragment
import com.syrino.android.features.chat.fragments.ThreadConversationDetailFragment

/**
 * Opens [conversation]'s screen (a thread's, a space's all-member chat's or the plain one). onSuccess runs once the screen is shown.
 */
class NavigateToChat(
    val conversation: Conversation,
    val scrollToLatest: Boolean = false,
    val openThread: Boolean = false,
    val onSuccess: MNAction? = null,
    val onError: MNConsumer<Any?>? = null,
) : NavigationCommand {
    override fun navigate() {
        when {
            conversation.isThread -> ThreadConversationDetailFragment.show(conversation)
            conversation.isSolmeBexAllMemberChat -> FragmentNavigator.showFragment(LegacySolmeBexConversationDetailFragment().also { it.conversation = conversation; if (openThread) linkedThread(it) })
            // A thread's link (openThread) shows its root, then the thread of the message it replies to.
            else -> FragmentNavigator.showFragment(BaseConversationDetailFragment.create(conversation).also { root -> if (openThread) linkedThread(root) })
        }
        onSuccess?.run()
    }

    /** Opens the thread on the message the link replies to: the one the link fetched, else the one the root's message names. */
    private fun linkedThread(root: BaseConversationDetailFragment) {
        val replyTo = conversation.goToMessageData.replyToId ?: return
        val threadId = Conversations.threadOn(conversation.id, replyTo) ?: conversation.messages.firstOrNull { it.id == replyTo }?.threadId ?: return
        root.openThread(Conversation.Message(replyTo, "", threadId = threadId))
    }
}
