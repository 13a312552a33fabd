/*
 * Suspending action that navigates the fragment to the chat with conversationId.
 */
package com.syrino.android.features.chat.fragments

class NavigateToChatAction(
    private val fragment: BaseConversationDetailFragment,
    private val conversationId: Long
) {
    suspend operator fun invoke() {
        fragment.navigateToChat(conversationId)
    }
}
