package app.deeplink

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.deeplink.DeepLinkContext

import java.io.Serializable

import timber.log.Timber

/**
 * Deep link action whose behaviour is selected by [type]; type 0 reports a Web UI launch failure.
 */
class WebUiLaunchAction(
    val context: DeepLinkContext,
    val type: Int
) : MNAction, Serializable {

    /**
     * Only type 0 signals an error. Type 1 and every other value signal success.
     */
    override fun runThrows() = when (type) {
        0 -> {
            Timber.e("Web UI Launch Failure!")
            context.signalError()
        }
        1 -> {
            context.signalSuccess()
        }
        else -> {
            context.signalSuccess()
        }
    }
}
