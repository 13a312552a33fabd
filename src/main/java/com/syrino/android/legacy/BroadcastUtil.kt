package com.syrino.android.legacy

import android.content.Intent
import android.os.Bundle
import com.syrino.android.contexts.MBApplication

/** App-wide events, sent as broadcasts that only this app receives. */
object BroadcastUtil {
    @JvmStatic
    fun sendLocalBroadcast(action: String, extras: Bundle) {
        val context = MBApplication.context
        context.sendBroadcast(Intent(action).setPackage(context.packageName).putExtras(extras))
    }
}
