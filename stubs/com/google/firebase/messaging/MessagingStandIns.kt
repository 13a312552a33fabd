// Stand-ins for firebase-messaging (its chain of Firebase libraries is not taken here), with only
// the members the app's merged code uses, under their shrunk names where the code has them.
package com.google.firebase.messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

class FirebaseMessaging {
    var isAutoInitEnabled: Boolean = false
}

/** WakeLockHolder: intents still holding a wake lock; a() releases one's. */
object x_2 {
    @JvmField val wakefulIntents = mutableSetOf<Intent>()

    @JvmStatic fun a(intent: Intent) {
        wakefulIntents.remove(intent)
    }
}

/** TopicsSubscriber; e() starts the topics sync. */
class u_2 {
    var syncStarted = false

    fun e() {
        syncStarted = true
    }
}

/** A bind request of the in-app service connection; b completes once the intent is handled. */
class a0_2(@JvmField val intent: Intent) {
    @JvmField val b = TaskCompletionSource<Void?>()
}
