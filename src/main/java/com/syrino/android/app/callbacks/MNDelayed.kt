package com.syrino.android.app.callbacks

import android.os.Handler
import android.os.Looper
import app.actions3.ActionDispatcher

/** Runs [callback] on the main thread once [delayMillis] have passed after [start]. */
class MNDelayed(private val delayMillis: Long, val callback: () -> Unit) {
    fun start() { Handler(Looper.getMainLooper()).postDelayed({ ActionDispatcher(this, 0)() }, delayMillis) }
}
