/*
 * Scrolls to a conversation's item and opens it with the fragment's pending go-to-message target.
 * It then shows the latest-message floating badge.
 */
package com.syrino.android.features.chat.fragments

import com.syrino.android.R
import com.syrino.android.features.chat.data.Conversation

class ScrollToLatestMessageAction(
    private val fragment: BaseConversationDetailFragment,
    private val conversation: Conversation
) {
    suspend operator fun invoke() {
        fragment.scrollToPosition(fragment.conversation.getItemPosition(conversation), true)
        // The target is handed over before navigateToChat and is cleared on the fragment only
        // after that call.
        conversation.goToMessageData = fragment.conversation.goToMessageData
        fragment.navigateToChat(conversation.id)
        fragment.conversation.goToMessageData =
            Conversation.GoToMessageData.EMPTY
        fragment.setFloatingBadgeTitle(R.string.latest_message)
        fragment.shouldShowFloatingBadge = true
    }
}
