package com.syrino.android.ui.components

import com.syrino.android.features.chat.data.Conversation

/** An in-app toast for a chat message that arrived in a conversation not on screen. */
class ChatToastModel(val conversation: Conversation, val text: String)
