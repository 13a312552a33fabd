// Stand-in for firebase-sessions (not taken here): a session event and its JSON encoder.
package com.google.firebase.sessions

import com.google.gson.Gson

data class SessionEvent(val eventType: String, val sessionId: String)

fun interface DataEncoder {
    fun encode(value: Any): String
}

object SessionEvents {
    @JvmField val SESSION_EVENT_ENCODER = DataEncoder { Gson().toJson(it) }
}
