package com.syrino.android.features.chat.data

import com.google.gson.annotations.SerializedName

/** A message pushed on a conversation's channel. */
data class ChatMessagePayload(val id: Long, val text: String)

/** A reply added to the thread of the message [messageId], pushed on the root conversation's channel. */
data class ChatMessageReplyData(
    @SerializedName("message_id") val messageId: Long,
    @SerializedName("thread_id") val threadId: Long,
    @SerializedName("reply_count") val replyCount: Int,
)
