package com.syrino.android.ui.dialogs

import androidx.fragment.app.DialogFragment
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.contexts.MBApplication
import com.syrino.android.ui.fragments.compose.BaseComposeFragment

/** A dialog over the whole screen holding one screen's content or flow (e.g. a purchase); its button runs [action]. */
open class FullScreenContainerDialog : DialogFragment() {
    var action: MNAction? = null
    /** The screen shown in the dialog; a downward swipe dismisses the dialog when the screen allows it. */
    var currentFragment: BaseComposeFragment<*>? = null
    val isDismissEnabled: Boolean get() = isCancelable
    /** Where the current swipe's finger went down, in screen pixels. */
    var touchStartY = 0f
    var initialTouchY = 0f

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
