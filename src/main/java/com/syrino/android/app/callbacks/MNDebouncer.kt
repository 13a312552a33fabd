package com.syrino.android.app.callbacks

import android.os.Handler
import android.os.Looper
import app.actions3.DebouncerCallback
import app.actions3.DispatchAction

/** Lets one action through at a time: while one is being handled, others are dropped. */
class MNDebouncer {
    var isBusy = false

    fun reset() { isBusy = false }

    fun <T> debouncedConsumer(consumer: MNConsumer<T>) = MNConsumer<T> { DispatchAction(this, { consumer.accept(it) }, 1).run() }

    /** action, run once until the main thread's next turn: taps queued behind it are dropped. */
    fun lockableAction(action: MNAction) = DispatchAction(this, { release: DebouncerCallback ->
        Handler(Looper.getMainLooper()).post(release::run)
        action.run()
    }, 0)
}
