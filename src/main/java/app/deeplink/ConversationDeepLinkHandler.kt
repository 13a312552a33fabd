/*
 * Opens a chat screen for a deep-linked conversation. SpaceConversationFetchLambda creates this
 * handler with mode 0 after fetching the conversation for the link's space. Mode 0 routes on the
 * conversation's type: one type first fetches the root conversation, two types navigate directly,
 * and the remaining cases report a deep-link failure or do nothing. Fetching the root creates a
 * new handler with mode 1, which navigates to that root. Both navigations reuse the link's message
 * and reply IDs held in the DeepLinkContext, so the chat can jump to the linked message.
 */
package app.deeplink

import androidx.lifecycle.lifecycleScope
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.navigation.deeplink.`DeepLinkRouter$launchConversation$1$WhenMappings`
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.utils.sendNavigationCommand
import java.io.Serializable
import kotlinx.coroutines.launch
import timber.log.Timber

class ConversationDeepLinkHandler(
    val scrollToLatest: Boolean,
    val context: DeepLinkContext,
    val mode: Int
) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(o: Any?) {
        val c = context
        when (mode) {
            // Route by conversation type
            0 -> {
                val b = scrollToLatest
                val conversation = o as Conversation
                val type = conversation.type
                // A null type becomes -1; otherwise the type's ordinal is looked up in the
                // imported mapping table.
                val mapped = if (type == null) -1 else `DeepLinkRouter$launchConversation$1$WhenMappings`.`$EnumSwitchMapping$0`[type.ordinal]
                // -1 skips these branches and falls to the error path below.
                if (mapped != -1) {
                    // Fetch the root conversation first, then open it
                    if (mapped == 1) {
                        // The fetch runs in a coroutine on the main activity's lifecycle scope, so
                        // it is tied to that activity's lifecycle.
                        MBApplication.mainActivity.lifecycleScope.launch {
                            val subscriptionHandler = FragmentNavigator.subscriptionHandler
                            val rootConversationId = conversation.rootConversationId
                            val data = Conversation.GoToMessageData(c.messageIdParam, c.replyToIdParam)
                            Conversations.getOrFetch(
                                subscriptionHandler,
                                rootConversationId,
                                data,
                                ConversationDeepLinkHandler(b, c, 1),
                                ConversationDeepLinkConsumer(c, 7)
                            )
                        }
                        return
                    }
                    if (mapped == 2 || mapped == 3) {
                        sendNavigationCommand(
                            NavigateToChat(
                                conversation, b, false,
                                WebUiLaunchAction(c, 1),
                                ConversationDeepLinkConsumer(c, 6)
                            )
                        )
                        return
                    }
                    // Mapped 4 falls through to the error path; any other unmatched value returns
                    // without reporting anything.
                    if (mapped != 4) {
                        return
                    }
                }
                val type1 = conversation.type
                val spaceId = c.spaceId
                Timber.d("Tried to deep link to an invalid conversation type: '" + type1 + "', ID: " + spaceId)
                val e = CommandError.deepLinkFailure()
                // The failure is reported through the deep-link context.
                c.signalError(e)
                return
            }
            else -> {
                val b = scrollToLatest
                val conversation = o as Conversation
                sendNavigationCommand(
                    NavigateToChat(
                        conversation, b, true,
                        WebUiLaunchAction(c, 2),
                        ConversationDeepLinkConsumer(c, 8)
                    )
                )
                return
            }
        }
    }
}
