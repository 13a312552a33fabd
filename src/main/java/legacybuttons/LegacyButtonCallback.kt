package legacybuttons

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.ui.components.LegacyButtonModel
import java.io.Serializable

/** Ends a legacy button's request, whether it succeeded or failed; kind names the request (2: cancel a subscription). */
class LegacyButtonCallback(val model: LegacyButtonModel, val kind: Int) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(value: Any?) = model.markIdle()
}
