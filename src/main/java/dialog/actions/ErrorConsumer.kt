/*
 * Handles a failed network command by kind. Most kinds close the loading dialog and show the
 * CommandError in a dialog. Kinds 0, 1 and 3 show it as an error toast instead, and kind 6 only
 * logs a failed follow. Kind 2 expects a MoreMenuResult and does nothing with it, which lets it
 * serve as a no-op dismiss handler.
 */
package dialog.actions

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

class ErrorConsumer(val kind: Int) : MNConsumer<Any?>, Serializable {

  override fun acceptThrows(o: Any?) {
    when (kind) {
      4 -> {
        // Every branch casts its input, so a value of the wrong type, or null, throws before any
        // dialog is closed.
        val commandError4 = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(commandError4)
      }

      5 -> {
        val error = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }

      6 -> {
        val commandError6 = o as CommandError
        // Nothing is closed or shown to the user here; the failure is only logged as a warning.
        Timber.w("Could not follow user: " + commandError6.message)
      }

      9 -> {
        val e = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(e)
      }


      2 -> {
        //ignore
        val result = o as MoreMenuResult
      }

      3 -> {
        val commandError3 = o as CommandError
        LoadingDialog.close()
        ToastUtil.showError(commandError3)
      }

      7 -> {

        val error = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }


      10 -> {
        val error = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
      0 -> {
        val commandError0 = o as CommandError
        LoadingDialog.close()
        ToastUtil.showError(commandError0)
      }

      1 -> {
        val commandError1 = o as CommandError
        LoadingDialog.close()
        ToastUtil.showError(commandError1)
      }

      else -> {
        val error = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
    }
  }
}
