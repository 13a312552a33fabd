/*
 * Keeps one Pusher client built from ServerSettings.pusherHost() and rebuilds it when that setting
 * changes. Two maps keyed by channel name hold the reconnect actions and the conversation each
 * channel's events go to. subscribe fills both maps, then subscribes and binds the four events
 * only if the client has no such channel yet. unsubscribe drops both entries and the channel.
 */
package com.syrino.android.features.chat.data

import android.os.Handler
import android.os.Looper
import app.actions.ConversationEventConsumer
import com.google.gson.Gson
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.syrino.android.app.network.ServerSettings
import com.syrino.android.data.json.chat.ChatRemovedData
import com.syrino.android.data.json.chat.TypingEventData

/**
 * Realtime chat events over Pusher: a conversation's screen subscribes to its channel, and the
 * channel's events (removed message, reply, typing, new message) go to ConversationEventConsumer
 * cases 1-4. When the connection comes back after a drop, each subscriber's reconnect action runs.
 */
object ChatEvents {
    /**
     * The client and the host it was built for, compared on every pusher() call.
     */
    private var pusher: Pusher? = null
    private var host: String? = null
    /**
     * Keyed by channel name, so a second subscriber of the same conversation replaces the first
     * one's action.
     */
    private val reconnects = HashMap<String, () -> Any>()
    /**
     * Order sets the case numbers: the index plus one goes to ConversationEventConsumer, so
     * message_removed is case 1 and new_message is case 4.
     */
    private val events = listOf("message_removed" to ChatRemovedData::class.java, "message_reply" to ChatMessageReplyData::class.java,
        "typing" to TypingEventData::class.java, "new_message" to ChatMessagePayload::class.java)

    private fun pusher(): Pusher {
        // Expected as host:port, split at the first colon, so name:6001 gives host name and port
        // 6001. A value without a colon leaves the whole string for toInt, which throws.
        val setting = ServerSettings.pusherHost()
        if (pusher == null || host != setting) {
            // The old client is disconnected before it is replaced; its channels don't carry over,
            // so conversations must subscribe again.
            pusher?.disconnect()
            val options = PusherOptions().setHost(setting.substringBefore(':'))
                .setWsPort(setting.substringAfter(':').toInt()).setUseTLS(false)
            // Local to this client, so the first CONNECTED callback only sets it, and each later
            // one counts as a reconnect.
            var connectedBefore = false
            pusher = Pusher("syrino", options).apply { connect(object : ConnectionEventListener {
                override fun onConnectionStateChange(change: ConnectionStateChange) {
                    // Runs on the main thread over a copy of the values, so an action may
                    // subscribe or unsubscribe without changing the map mid-loop.
                    if (connectedBefore) Handler(Looper.getMainLooper()).post { reconnects.values.toList().forEach { it() } }
                    connectedBefore = true
                }

                // Connection errors are ignored here.
                override fun onError(message: String?, code: String?, e: Exception?) {}
            }, ConnectionState.CONNECTED) }
            host = setting
        }
        // Non-null, because the branch above assigns it whenever it was null.
        return pusher!!
    }

    /** The conversation a channel's events go to: the one its newest subscriber shows. */
    private val targets = HashMap<String, Conversation>()

    fun subscribe(conversation: Conversation, onReconnect: () -> Any) {
        val name = channel(conversation)
        reconnects[name] = onReconnect
        targets[name] = conversation
        // An existing channel keeps its bindings, which read targets when an event comes, so
        // updating targets above is enough to redirect them.
        if (pusher().getChannel(name) != null) return
        val channel = pusher().subscribe(name)
        // Each binding parses the event's JSON with Gson into its paired class. An event arriving
        // after unsubscribe finds no target and is dropped.
        events.forEachIndexed { i, (event, type) ->
            channel.bind(event) { targets[name]?.let { target -> ConversationEventConsumer(i + 1, target).accept(Gson().fromJson(it.data, type)) } }
        }
    }

    fun unsubscribe(conversation: Conversation) {
        reconnects.remove(channel(conversation))
        targets.remove(channel(conversation))
        // Uses the field, not pusher(), so unsubscribing never creates or reconnects a client.
        if (pusher?.getChannel(channel(conversation)) != null) pusher?.unsubscribe(channel(conversation))
    }

    /**
     * For example, id 42 gives the channel conversation-42.
     */
    private fun channel(conversation: Conversation) = "conversation-${conversation.id}"
}
