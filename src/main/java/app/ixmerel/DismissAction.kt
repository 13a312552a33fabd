/*
 * Dismisses a SmallDialog and runs an optional follow-up action, with index choosing the order and
 * the kind of dialog call. Indices 0 and 1 dismiss first. Index 2 runs the action first and
 * accepts a null one. Any other index re-enables dismissing instead of dismissing.
 */
package app.ixmerel

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.dialogs.SmallDialog
import java.io.Serializable

class DismissAction(
    val onPostMoved: MNAction?,
    val dialog: SmallDialog
) : MNAction, Serializable {
    /**
     * The primary constructor leaves this at 2, the only branch that accepts a null onPostMoved;
     * the others throw NullPointerException on null.
     */
    var index: Int = 2
        private set

    constructor(dialog: SmallDialog, onPostMoved: MNAction?, index: Int) : this(
        onPostMoved,
        dialog
    ) {
        this.index = index
    }
    override fun runThrows() {
        when (index) {
            0 -> {
                dialog.dismiss()
                onPostMoved!!.run()
            }

            1 -> {
                dialog.dismiss()
                onPostMoved!!.run()
            }

            2 -> {
                onPostMoved?.run()
                dialog.dismiss()
            }

            3 -> {
                dialog.enableDismiss(true)
                onPostMoved!!.run()
            }

            else -> {
                dialog.enableDismiss(true)
                onPostMoved!!.run()
            }
        }
    }
}
