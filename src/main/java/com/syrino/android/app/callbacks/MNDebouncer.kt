package com.syrino.android.app.callbacks

import android.os.Handler
import android.os.Looper

/** Lets one action through at a time: while one is being handled, others are dropped. */
class MNDebouncer {
    var isBusy = false

    fun reset() { isBusy = false }

    fun <T> debouncedConsumer(consumer: MNConsumer<T>) = MNConsumer<T> {
        if (!isBusy) { isBusy = true; try { consumer.accept(it) } finally { reset() } }
    }

    /** action, run once until the main thread's next turn: taps queued behind it are dropped. */
    fun lockableAction(action: MNAction) = MNAction {
        if (!isBusy) { isBusy = true; Handler(Looper.getMainLooper()).post(::reset); action.run() }
    }
}
