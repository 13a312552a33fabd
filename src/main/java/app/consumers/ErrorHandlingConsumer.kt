/*
 * Handles a CommandError in one of two ways, chosen by which constructor built the object. The
 * mode field records that choice, token holds either a session token or a URL, and callback holds
 * the consumer that receives the result. acceptThrows branches on mode and casts callback back to
 * the type that constructor accepted.
 */
package app.consumers

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.services.RegistrationIntentService
import com.syrino.android.models.utils.UrlUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import java.io.Serializable

class ErrorHandlingConsumer : MNConsumer<CommandError>, Serializable
{
    private var mode: Int
    private var token: String
    // The callback is stored with an erased type, and the casts in acceptThrows are correct only
    // because each mode is set together with its matching callback type.
    private var callback: MNConsumer<*>

    // On error: closes the loading dialog, reports true and opens the URL in a browser
    constructor(callback: MNConsumer<Boolean>, url: String)
    {
        this.mode = 1
        this.callback = callback
        this.token = url
    }

    // On error: re-enables registration, refreshes the session for the token and forwards the error
    constructor(token: String, callback: MNConsumer<CommandError>)
    {
        this.mode = 0
        this.callback = callback
        this.token = token
    }

    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(error: CommandError) {
        when (mode) {
            0 -> {
                // The skip flag is cleared before the session refresh starts, and the original
                // error is forwarded afterwards.
                RegistrationIntentService.skipRegistration = false
                RegistrationIntentService.refreshSession(token)
                MNCallback.safeInvoke(callback as MNConsumer<CommandError>, error)
            }
            else -> {
                // The loading dialog is closed and true is reported before the browser opens the
                // URL, which first goes through fixSchemeCase.
                LoadingDialog.close()
                MNCallback.safeInvoke(callback as MNConsumer<Boolean>, true)
                AppUtil.launchBrowser(UrlUtil.fixSchemeCase(token))
            }
        }
    }
}
