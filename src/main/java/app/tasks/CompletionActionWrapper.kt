package app.tasks

import com.syrino.android.app.callbacks.MNAction
import timber.log.Timber
import java.io.Serializable

/** Runs [action] once the flow it was handed to is over; kind names the flow (16: a promo card's payment). */
class CompletionActionWrapper(val kind: Int, val action: MNAction) : MNAction, Serializable {
    override fun runThrows() {
        Timber.d("Flow %d complete", kind)
        action.run()
    }
}
