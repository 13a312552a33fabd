package actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.ProgressButtonComponent

/** A component's action, by kind: 12 a progress button's tap, told to its model. */
class ComponentAction(private val target: Any, private val kind: Int) : MNAction {
    override fun runThrows() {
        if (kind == 12) (target as ProgressButtonComponent).model.onClick?.run()
    }
}
