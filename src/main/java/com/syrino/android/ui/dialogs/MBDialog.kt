package com.syrino.android.ui.dialogs

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialogFragment
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator

/** The app's dialog, shown with FragmentNavigator.showDialog; its dismiss listeners run when it closes. */
open class MBDialog : AppCompatDialogFragment() {
    private val dismissListeners = mutableListOf<MNAction>()

    fun show() = FragmentNavigator.showDialog(this)

    /** The argument under key, or default when there is none. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getArgumentSafe(key: String, default: T): T = (arguments?.get(key) ?: default) as T

    fun addOnDismissListener(listener: MNAction) {
        dismissListeners += listener
    }

    companion object {
        /** Closes [dialog], then runs [action]. */
        @JvmStatic fun runAction(dialog: MBDialog, action: Runnable) {
            dialog.dismissAllowingStateLoss()
            action.run()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListeners.forEach { it.run() }
    }
}
