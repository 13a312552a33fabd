/*
 * Receives an untyped chat event and routes it by the case value fixed at construction. Each
 * branch casts the event to the type it expects, so pairing a case with the wrong event type
 * throws ClassCastException. Cases 1 to 4 hand the conversation and the cast event to t_2 and post
 * the result to the UI thread. Case 0 processes a message payload directly on the calling thread.
 * Any other case treats the event as a toast click: it sends an analytics event, dismisses the
 * popup and navigates to the chat.
 */
package app.actions

import androidx.lifecycle.t_2

import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.data.json.chat.ChatRemovedData
import com.syrino.android.data.json.chat.TypingEventData
import com.syrino.android.features.chat.data.ChatMessagePayload
import com.syrino.android.features.chat.data.ChatMessageReplyData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.ChatToastModel
import com.syrino.android.utils.sendNavigationCommand

import java.io.Serializable

import timber.log.Timber

/**
 * Handles chat events for a [Conversation]; the handled event type is selected by [caseId].
 */
class ConversationEventConsumer(
      val caseId: Int,
      val conversation: Conversation,
) : MNConsumer<Any>,
    Serializable {
    override fun acceptThrows(event: Any) {
        when (caseId) {
            1 -> AppUtil.runOnUiThread(
                t_2(
                    conversation,
                    event as ChatRemovedData,
                    8
                )
            )
            2 -> AppUtil.runOnUiThread(
                t_2(
                    event as ChatMessageReplyData,
                    conversation,
                    9
                )
            )
            // Typing events are also logged with the sender's name before being posted to the UI
            // thread.
            3 -> {
                val data = event as TypingEventData
                Timber.d("Typing Event Detected from User " + data.user.name)
                AppUtil.runOnUiThread(t_2(conversation, data, 10))
            }
            4 -> AppUtil.runOnUiThread(
                t_2(
                    conversation,
                    event as ChatMessagePayload,
                    7
                )
            )
            0 -> Conversation.handleMessagePayload(conversation, event as ChatMessagePayload)
            else -> {
                val toast = event as ChatToastModel
                // The analytics label is the id of the conversation's last message, so that
                // message must be present when a toast is clicked.
                LegacyAnalytics.sendEvent(
                    "new space chat message in toast notification",
                    "click",
                    "chat",
                    conversation.lastMessage.id.toString()
                )
                // When no popup window is set, the dismiss is skipped and navigation still
                // happens.
                ToastUtil.popupWindow?.dismiss()
                sendNavigationCommand(NavigateToChat(conversation))
            }
        }
    }
}
