package te

import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError

object PreviewScopeHelper {
    /** Checks that the context and the error (named for the message) are there, then ends the link with the error. */
    @JvmStatic
    fun checkAndSignalError(context: DeepLinkContext?, contextName: String, error: CommandError?, errorName: String, signalled: CommandError) {
        checkNotNull(context) { "$contextName is null" }
        checkNotNull(error) { "$errorName is null" }
        context.signalError(signalled)
    }
}
