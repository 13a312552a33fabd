package actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.LegacyButtonModel

/** Ends a busy button's wait (mode 1: idle and redrawn) once the work it started is done. */
class LegacyButtonModelAction(private val model: LegacyButtonModel, private val mode: Int) : MNAction {
    override fun runThrows() {
        if (mode == 1) {
            model.markIdle()
            model.markDirty()
        }
    }
}
