package errorhandlers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil

/** A failed request behind the loading dialog: closes it and shows the error. */
class ErrorCallback(val kind: Int) : MNConsumer<CommandError> {
    override fun acceptThrows(error: CommandError) {
        LoadingDialog.close()
        DialogUtil.showError(error)
    }
}
