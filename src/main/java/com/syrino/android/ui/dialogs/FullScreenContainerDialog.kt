package com.syrino.android.ui.dialogs

import androidx.fragment.app.DialogFragment
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.contexts.MBApplication

/** A dialog over the whole screen holding one screen's content or flow (e.g. a purchase); its button runs [action]. */
open class FullScreenContainerDialog : DialogFragment() {
    var action: MNAction? = null

    companion object {
        @JvmStatic
        fun isShowing() = MBApplication.mainActivity?.supportFragmentManager?.fragments?.any { it is FullScreenContainerDialog } == true

        /** Closes any that is open and may be cancelled (not in the middle of something that must finish). */
        @JvmStatic
        fun dismissIfShowing() {
            MBApplication.mainActivity?.supportFragmentManager?.fragments
                ?.filterIsInstance<FullScreenContainerDialog>()?.filter { it.isCancelable }?.forEach { it.dismissAllowingStateLoss() }
        }

        /** Closes any that is open, whatever it is in the middle of. */
        @JvmStatic
        fun forceDismissIfShowing() {
            MBApplication.mainActivity?.supportFragmentManager?.fragments
                ?.filterIsInstance<FullScreenContainerDialog>()?.forEach { it.dismissAllowingStateLoss() }
        }

        @JvmStatic
        fun forceDismissIfShowing(@Suppress("UNUSED_PARAMETER") immediately: Boolean) = forceDismissIfShowing()

        /** Runs the dialog's action, then dismisses it when [dismiss] is set. */
        @JvmStatic
        fun handleAction(dialog: FullScreenContainerDialog, dismiss: Boolean) {
            MNCallback.safeInvoke(dialog.action)
            if (dismiss) dialog.dismissAllowingStateLoss()
        }
    }
}
