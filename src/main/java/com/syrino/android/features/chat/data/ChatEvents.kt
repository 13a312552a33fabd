package com.syrino.android.features.chat.data

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.syrino.android.app.network.ServerSettings

/**
 * Realtime chat events over Pusher: a conversation's screen subscribes to its channel while it
 * shows, and the messages sent to it arrive here, handed over on the main thread.
 */
object ChatEvents {
    private var pusher: Pusher? = null
    private var host: String? = null

    private fun pusher(): Pusher {
        val setting = ServerSettings.pusherHost()
        if (pusher == null || host != setting) {
            pusher?.disconnect()
            val options = PusherOptions().setHost(setting.substringBefore(':'))
                .setWsPort(setting.substringAfter(':').toInt()).setUseTLS(false)
            pusher = Pusher("syrino", options).apply { connect() }
            host = setting
        }
        return pusher!!
    }

    fun subscribe(conversation: Conversation) {
        val main = Handler(Looper.getMainLooper())
        pusher().subscribe(channel(conversation)).bind("new_message") { event ->
            val message = JsonParser.parseString(event.data).asJsonObject
            main.post { Conversations.addMessage(conversation, message) }
        }
    }

    fun unsubscribe(conversation: Conversation) {
        pusher?.unsubscribe(channel(conversation))
    }

    private fun channel(conversation: Conversation) = "conversation-${conversation.id}"
}
