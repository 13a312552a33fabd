package callbacks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.feed.components.events.EventInfoComposite

/** A success callback chosen by [kind]. Kind 1: the event pass arrived; the composite keeps it, then [action] runs. */
class SwitchingCallback(private val composite: EventInfoComposite, private val action: MNAction, private val kind: Int) : MNConsumer<Any?> {
    override fun acceptThrows(value: Any?) {
        if (kind == 1) {
            composite.eventPass = value
            action.run()
        }
    }
}
