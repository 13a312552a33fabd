package com.syrino.android.ui.dialogs

import androidx.fragment.app.DialogFragment
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback

/** A dialog over the whole screen holding one screen's content; its button runs [action]. */
open class FullScreenContainerDialog : DialogFragment() {
    var action: MNAction? = null

    companion object {
        /** Runs the dialog's action, then dismisses it when [dismiss] is set. */
        @JvmStatic
        fun handleAction(dialog: FullScreenContainerDialog, dismiss: Boolean) {
            MNCallback.safeInvoke(dialog.action)
            if (dismiss) dialog.dismissAllowingStateLoss()
        }
    }
}
