package com.syrino.android.features.chat.fragments

import com.google.gson.JsonObject
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations

/**
 * The member picker's lookup of a chat with the picked [members] (kind 2, its start button): the
 * chat there is opens in the screen the network's flag picks; with none, a new one begins, to be created by its first message.
 */
class ExistingConversationConsumer(val fragment: ConversationMemberFragment, members: List<MemberData>, val kind: Int) : MNConsumer<JsonObject> {
    private val members = members.toList()

    override fun acceptThrows(json: JsonObject) {
        fragment.startButton.markBusy(false)
        if (json.has("id")) return ConversationMemberResultConsumer(fragment, 3).accept(Conversations.keep(json))
        val type = if (members.size == 1) Conversation.Type.PAIR else Conversation.Type.GROUP
        ConversationMemberResultConsumer(fragment, 3).accept(Conversation(members.joinToString { it.fullName }, MNString.fromString(""), "",
            isGroupChat = type == Conversation.Type.GROUP, type = type, memberIds = members.map { it.id }))
    }
}
