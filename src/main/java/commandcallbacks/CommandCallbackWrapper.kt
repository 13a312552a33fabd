package commandcallbacks

import app.kaltura.upload.CallbackRunner
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable

/** A request's outcome: an error is shown, then the outcome goes to [target] (an MNConsumer or MNAction); kind names the request (20: a subscription cancel's error; 12: the customer data fetch's completion, data or null, before billing). */
class CommandCallbackWrapper(val kind: Int, val target: Any?) : MNConsumer<Any?>, Serializable {
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(value: Any?) {
        if (value is CommandError) DialogUtil.showError(value)
        // 12: the customer data is fetched (or not); the action goes through the billing routing.
        if (kind == 12) return CallbackRunner(12, target as MNAction?).run()
        when (target) {
            is MNConsumer<*> -> (target as MNConsumer<Any?>).accept(value)
            is MNAction -> target.run()
        }
    }
}
