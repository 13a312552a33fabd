package androidx.lifecycle

import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.data.json.chat.ChatRemovedData
import com.syrino.android.data.json.chat.TypingEventData
import com.syrino.android.features.chat.data.ChatMessagePayload
import com.syrino.android.features.chat.data.ChatMessageReplyData
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.flexspaces.fragments.SolmeBexFragment

/**
 * The app's UI-thread work, chosen by [kind] (the name is the one the app's code gives it): for a
 * chat event 7 a new message, 8 a removed one, 9 a reply to a message (its arguments come the
 * other way round), 10 someone typing; 13 shows a live event update on its flex space's screen.
 */
class t_2(private val a: Any, private val b: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> (a as Conversation).let { it.typingName = null; Conversation.handleMessagePayload(it, b as ChatMessagePayload) }
            8 -> (a as Conversation).messages.removeAll { it.id == (b as ChatRemovedData).messageId }
            9 -> {
                val reply = a as ChatMessageReplyData
                val messages = (b as Conversation).messages
                val i = messages.indexOfFirst { it.id == reply.messageId }
                if (i >= 0) messages[i] = messages[i].copy(replyCount = reply.replyCount, threadId = reply.threadId)
            }
            10 -> (a as Conversation).typingName = (b as TypingEventData).user.name
            13 -> (a as SolmeBexFragment).showLive(b as LiveSpace)
        }
    }
}
