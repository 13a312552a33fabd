package app.actions3

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNDebouncer

/** Handed to a debounced click's work; run once the work is done, it lets the next click through. */
class DebouncerCallback(val debouncer: MNDebouncer, val kind: Int) : MNAction {
    override fun runThrows() = debouncer.reset()
}
