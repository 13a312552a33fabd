/*
 * Starts a deep link by getting or fetching the conversation for the link's space, passing along
 * the target message and reply IDs. The result goes to a mode-0 ConversationDeepLinkHandler, which
 * routes on the conversation's type. The `openThread` flag is passed to that handler as its
 * scrollToLatest value.
 */
package app.deeplink

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations

class SpaceConversationFetchLambda(
    private val context: DeepLinkContext,
    private val openThread: Boolean
) {

    /**
     * Must be called from a coroutine. The space ID itself is the conversation ID requested.
     */
    suspend operator fun invoke() {
        val subscriptionHandler = FragmentNavigator.subscriptionHandler
        val spaceId = context.spaceId
        val data = Conversation.GoToMessageData(context.messageIdParam, context.replyToIdParam)
        Conversations.getOrFetch(
            subscriptionHandler,
            spaceId,
            data,
            ConversationDeepLinkHandler(openThread, context, 0),
            ConversationDeepLinkConsumer(context, 5)
        )
    }
}
