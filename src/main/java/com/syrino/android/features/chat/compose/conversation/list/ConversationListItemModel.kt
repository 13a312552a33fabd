/*
 * Wraps a Conversation as a list row's model and builds a sample group thread for previews.
 */
package com.syrino.android.features.chat.compose.conversation.list

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.chat.data.Conversation

/**
 * Holds only the conversation, so the row reads everything from it.
 */
data class ConversationListItemModel(val conversation: Conversation)

/** A sample thread for previews. */
fun RetroactiveConversationMixin() = Conversation(
    title = "Weekend plans",
    previewText = MNString.fromString("See you there!"),
    lastMessageAt = "2024-03-05T10:00:00Z",
    avatarUrls = listOf("https://images.example/preview/sample-avatar.gif"),
    isGroupChat = true,
    isThread = true,
    isMuted = true,
    unreadCount = 2,
    memberCount = 5,
    subtitle = Conversation.Subtitle(text = "General"),
)
