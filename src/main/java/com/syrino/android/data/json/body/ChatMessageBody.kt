package com.syrino.android.data.json.body

import com.google.gson.annotations.SerializedName

/** A message to send; a first message also names the members it starts the conversation with. */
data class ChatMessageBody(val text: String, @SerializedName("member_ids") val memberIds: List<Long> = emptyList())
