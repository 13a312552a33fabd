package wallet

import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.utils.DialogUtil

/** Shows [error] in the error dialog; posted to the UI thread by whoever met it. */
class ErrorHandlerTask(private val error: Throwable) : Runnable {
    override fun run() = DialogUtil.showError(error as? CommandError ?: CommandError(error))
}
