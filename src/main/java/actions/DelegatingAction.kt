package actions

import com.syrino.android.app.callbacks.MNAction

/** An action that hands over to [delegate] (variant 14: a dialog's confirm button running the confirmed action). */
class DelegatingAction(private val kind: Int, private val delegate: MNAction) : MNAction {
    override fun runThrows() = delegate.run()
}
