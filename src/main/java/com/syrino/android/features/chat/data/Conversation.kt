package com.syrino.android.features.chat.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.ChatToastModel
import com.syrino.android.utils.sendNavigationCommand
import app.actions.ConversationEventConsumer
import java.io.Serializable

/** A chat conversation as its list row shows it; lastMessageAt is ISO 8601. */
data class Conversation(
    val title: String,
    val previewText: MNString,
    val lastMessageAt: String,
    val avatarUrls: List<String> = emptyList(),
    val isGroupChat: Boolean = false,
    val isThread: Boolean = false,
    val isSolmeBexAllMemberChat: Boolean = false,
    val isMuted: Boolean = false,
    val miniAvatarUrl: String = "",
    val unreadCount: Int = 0,
    val memberCount: Int = 0,
    val subtitle: Subtitle = Subtitle(),
    var id: Long = 0,
    val type: Type? = null,
    val rootConversationId: Long = 0,
    /** A thread's root message in its root conversation. */
    val messageId: Long = 0,
    /** Who a conversation not yet on the server is started with. */
    val memberIds: List<Long> = emptyList(),
) {
    /** Where the screen should go once open: a message, or a reply in its thread. */
    var goToMessageData: GoToMessageData = GoToMessageData.EMPTY

    /** The messages loaded or received, oldest first. */
    val messages = mutableStateListOf<Message>()

    /** Whether each member (by id) takes private chats, as last told. */
    val privateChatByUserId = HashMap<Long, Boolean>()

    fun updatePrivateChatUserFlag(userId: Long, enabled: Boolean) { privateChatByUserId[userId] = enabled }

    val firstAvatarUrl: String get() = avatarUrls.firstOrNull().orEmpty()
    val lastMessage: Message get() = messages.last()
    val messageData: Message get() = lastMessage
    val isSingleUser: Boolean get() = type == Type.PAIR
    /** Not yet on the server: its first message creates it. */
    val isNew: Boolean get() = id == 0L
    fun isNewThread() = isThread && isNew

    /** Whether its screen shows now; a message arriving while it doesn't pops a chat toast. */
    var isShowing = false
    /** Who is typing in it now, if anyone. */
    var typingName by mutableStateOf<String?>(null)

    /** Where [thread]'s root message is among the messages, or -1. */
    fun getItemPosition(thread: Conversation) = messages.indexOfFirst { it.id == thread.messageId }

    /** What kind of conversation it is. */
    enum class Type { PAIR, GROUP, THREAD, ANNOUNCEMENT }

    data class Message(val id: Long, val text: String, val replyCount: Int = 0, val threadId: Long = 0) {
        val htmlText: String get() = text
    }

    data class GoToMessageData(val messageId: Long?, val replyToId: Long?) : Serializable {
        companion object {
            @JvmField val EMPTY = GoToMessageData(null, null)
        }
    }

    /** A thread's line above its title: who took part, and where. */
    data class Subtitle(val avatarUrls: List<String> = emptyList(), val text: String = "")

    companion object {
        /** The row's main action: opens it at its latest message. */
        @JvmStatic fun runConversationAction(c: Conversation) = sendNavigationCommand(NavigateToChat(c, scrollToLatest = true))

        /** Opens the conversation (at its latest message when [scrollToLatest]); onDone runs once it is shown. */
        @JvmStatic fun completeAction(c: Conversation, scrollToLatest: Boolean, onDone: MNAction) =
            sendNavigationCommand(NavigateToChat(c, scrollToLatest, onSuccess = onDone))

        /** Adds a message that arrived; one arriving while the conversation isn't shown pops a chat toast. */
        @JvmStatic fun handleMessagePayload(c: Conversation, payload: ChatMessagePayload) {
            if (c.messages.any { it.id == payload.id }) return
            c.messages.add(Message(payload.id, payload.text))
            if (!c.isShowing) ToastUtil.showChatToast(ChatToastModel(c, payload.text), ConversationEventConsumer(5, c))
        }
    }
}
