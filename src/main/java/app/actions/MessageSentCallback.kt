package app.actions

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.chat.data.ChatMessagePayload
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations

/**
 * A sent chat message's answer, by [kind]: 1 the conversation its first message created (which
 * gives [conversation] its id and messages), 2 the message sent to an existing one. Then [action] runs.
 */
class MessageSentCallback(val conversation: Conversation, val action: MNAction, val kind: Int) : MNConsumer<JsonObject> {
    override fun acceptThrows(json: JsonObject) {
        if (kind == 1) {
            conversation.id = json["id"].asLong
            json.getAsJsonArray("messages").forEach { Conversations.addMessage(conversation, it.asJsonObject) }
        } else {
            ConversationEventConsumer(0, conversation).accept(Gson().fromJson(json, ChatMessagePayload::class.java))
        }
        action.run()
    }
}
