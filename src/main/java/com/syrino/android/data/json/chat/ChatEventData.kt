package com.syrino.android.data.json.chat

import com.google.gson.annotations.SerializedName

/** A message taken out of a conversation. */
data class ChatRemovedData(@SerializedName("message_id") val messageId: Long)

/** Someone typing in a conversation. */
data class TypingEventData(val user: User) {
    data class User(val name: String)
}
