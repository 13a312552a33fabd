package com.syrino.android.features.chat.data

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.presenters.utils.SubscriptionHandler

/** The conversations fetched from the server, kept by id so a conversation is fetched once. */
object Conversations {
    private val byId = HashMap<Long, Conversation>()

    /** Hands over the kept conversation, or fetches it; either way aimed at [data]. */
    fun getOrFetch(
        handler: SubscriptionHandler?,
        id: Long,
        data: Conversation.GoToMessageData,
        onSuccess: MNConsumer<in Conversation>,
        onError: MNConsumer<in CommandError>,
    ) {
        byId[id]?.let {
            it.goToMessageData = data
            onSuccess.accept(it)
            return
        }
        NetworkPresenter.getConversation(handler, id, MNConsumer { json: JsonObject ->
            val conversation = keep(json)
            conversation.goToMessageData = data
            onSuccess.accept(conversation)
        }, onError)
    }

    /** The id of the kept thread on message [messageId] of conversation [rootId], if one is kept. */
    fun threadOn(rootId: Long, messageId: Long) = byId.values.firstOrNull { it.isThread && it.rootConversationId == rootId && it.messageId == messageId }?.id

    /** The message that kept conversation [id] is aimed at. */
    fun target(id: Long) = byId[id]?.goToMessageData ?: Conversation.GoToMessageData.EMPTY

    /** Fetches the conversation list, newest message first. */
    fun fetchAll(handler: SubscriptionHandler?, onSuccess: MNConsumer<List<Conversation>>, onError: MNConsumer<in CommandError>) {
        NetworkPresenter.getConversations(handler, MNConsumer { list: JsonArray ->
            onSuccess.accept(list.map { keep(it.asJsonObject) }.sortedByDescending { java.time.OffsetDateTime.parse(it.lastMessageAt) })
        }, onError)
    }

    /** Fetches the list again into the chat list that is showing. */
    @JvmStatic
    fun refresh() {
        (FragmentNavigator.currentFragment as? ConversationListFragment)?.reload()
    }

    /** Fetches conversation [id] again and puts it in [fragment]'s list in place of the old one. */
    fun refresh(fragment: ConversationListFragment, id: Long, onOk: MNConsumer<in Conversation>, onErr: MNConsumer<in CommandError>) {
        NetworkPresenter.getConversation(fragment, id, MNConsumer { json: JsonObject ->
            val conversation = keep(json)
            fragment.replace(conversation)
            onOk.accept(conversation)
        }, onErr)
    }

    /** Adds a message the server returned or pushed, unless the conversation has it already. */
    fun addMessage(conversation: Conversation, json: JsonObject) {
        val message = Conversation.Message(json["id"].asLong, json["text"].asString,
            json["reply_count"]?.asInt ?: 0, json["thread_id"]?.asLong ?: 0)
        if (conversation.messages.none { it.id == message.id }) conversation.messages.add(message)
    }

    fun keep(json: JsonObject): Conversation {
        val type = Conversation.Type.valueOf(json["type"].asString.uppercase())
        val conversation = Conversation(
            title = json["title"].asString,
            previewText = MNString.fromString(json["preview_text"].asString),
            lastMessageAt = json["last_message_at"].asString,
            isGroupChat = type == Conversation.Type.GROUP,
            isThread = type == Conversation.Type.THREAD,
            id = json["id"].asLong,
            type = type,
            rootConversationId = json["root_conversation_id"].asLong,
            messageId = json["message_id"]?.asLong ?: 0,
            isSolmeBexAllMemberChat = json["all_member_chat"]?.asBoolean ?: false,
        )
        json.getAsJsonArray("messages")?.forEach { addMessage(conversation, it.asJsonObject) }
        byId[conversation.id] = conversation
        return conversation
    }
}
