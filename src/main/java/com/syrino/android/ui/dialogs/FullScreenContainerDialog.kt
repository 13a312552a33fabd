package com.syrino.android.ui.dialogs

import androidx.fragment.app.DialogFragment
import com.syrino.android.contexts.MBApplication

/** A dialog that covers the whole screen and hosts a flow (e.g. a purchase). */
open class FullScreenContainerDialog : DialogFragment() {
    companion object {
        /** Closes any that is open, whatever it is in the middle of. */
        @JvmStatic
        fun forceDismissIfShowing() {
            MBApplication.mainActivity?.supportFragmentManager?.fragments
                ?.filterIsInstance<FullScreenContainerDialog>()?.forEach { it.dismissAllowingStateLoss() }
        }
    }
}
