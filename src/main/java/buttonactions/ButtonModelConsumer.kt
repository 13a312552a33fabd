package buttonactions

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import java.io.Serializable

/** Ends a button's request, whether it succeeded or failed; kind names the request (3: cancel a subscription). */
class ButtonModelConsumer(val model: ButtonModel, val kind: Int) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(value: Any?) = model.markIdle()
}
