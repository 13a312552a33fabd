/*
 * Closes the loading dialog and reports a menu outcome to onDismiss, with kind choosing the
 * result: 0 sends MoreMenuResult 1, 2 sends the string ARCHIVE, 3 sends MoreMenuResult 0, and 1 or
 * any other kind also shows a deleted toast and sends MoreMenuResult 7.
 */
package dialog.actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.R
import java.io.Serializable

class DismissDialogAction(val kind: Int, val onDismiss: MNConsumer<Any?>) : MNAction, Serializable {

  override fun runThrows() {
    when (kind) {
      1 -> {
        LoadingDialog.close()
        ToastUtil.showNeutral(R.string.deleted)
        MNCallback.safeInvoke(onDismiss, MoreMenuResult.create(7))
      }


      2 -> {
        LoadingDialog.close()
        MNCallback.safeInvoke(onDismiss, "ARCHIVE")
      }

      0 -> {
        LoadingDialog.close()
        MNCallback.safeInvoke(onDismiss, MoreMenuResult.create(1))
      }
      3 -> {
        // Kind 3 leaves the loading dialog open and calls onDismiss directly instead of going
        // through safeInvoke.
        onDismiss.accept(MoreMenuResult.create(0))
      }

      else -> {
        LoadingDialog.close()
        ToastUtil.showNeutral(R.string.deleted)
        MNCallback.safeInvoke(onDismiss, MoreMenuResult.create(7))
      }
    }
  }


}
