/*
 * Asks Conversations to refresh the given conversation by its id on behalf of the list fragment,
 * passing callbacks 23 and 24.
 */
package com.syrino.android.features.chat.fragments

import chatcallbacks.ChatCallback
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations

class RefreshConversationListAction(
    private val fragment: ConversationListFragment,
    private val conversation: Conversation
) {
    suspend operator fun invoke() {
        Conversations.refresh(fragment, conversation.id, ChatCallback(23), ChatCallback(24))
    }
}
