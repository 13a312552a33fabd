package com.syrino.android.features.chat.data

import com.syrino.android.app.models.strings.MNString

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
) {
    val firstAvatarUrl: String get() = avatarUrls.firstOrNull().orEmpty()

    /** A thread's line above its title: who took part, and where. */
    data class Subtitle(val avatarUrls: List<String> = emptyList(), val text: String = "")
}
