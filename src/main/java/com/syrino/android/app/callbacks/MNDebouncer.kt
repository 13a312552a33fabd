package com.syrino.android.app.callbacks

/** Lets one action through at a time: while one is being handled, others are dropped. */
class MNDebouncer {
    var isBusy = false

    fun reset() { isBusy = false }

    fun <T> debouncedConsumer(consumer: MNConsumer<T>) = MNConsumer<T> {
        if (!isBusy) { isBusy = true; try { consumer.accept(it) } finally { reset() } }
    }
}
