package com.syrino.android.features.chat.data

import androidx.compose.runtime.mutableStateListOf
import com.syrino.android.app.models.strings.MNString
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
    val id: Long = 0,
    val type: Type? = null,
    val rootConversationId: Long = 0,
) {
    /** Where the screen should go once open: a message, or a reply in its thread. */
    var goToMessageData: GoToMessageData = GoToMessageData.EMPTY

    /** The messages loaded or received, oldest first. */
    val messages = mutableStateListOf<Message>()

    val firstAvatarUrl: String get() = avatarUrls.firstOrNull().orEmpty()

    /** A thread's line above its title: who took part, and where. */
    enum class Type { PAIR, GROUP, THREAD, ANNOUNCEMENT }

    data class Message(val id: Long, val text: String)

    data class GoToMessageData(val messageId: Long?, val replyToId: Long?) : Serializable {
        companion object {
            @JvmField val EMPTY = GoToMessageData(null, null)
        }
    }

    data class Subtitle(val avatarUrls: List<String> = emptyList(), val text: String = "")
}
