package com.syrino.android.features.content.posts.dialogs

import androidx.appcompat.app.AlertDialog
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.Tag

/**
 * Asks a space's host whether to notify all its members of a new post; [onConfirm] runs on
 * either answer, and the answer is kept in [notifyAll].
 */
class NotifyAllDialog private constructor(private val tag: Tag, private val onConfirm: () -> Unit) {
    fun show() {
        val activity = MBApplication.mainActivity ?: return
        AlertDialog.Builder(activity).setMessage(activity.getString(R.string.notify_all_template, tag.name))
            .setPositiveButton(R.string.notify_all) { _, _ -> notifyAll = true; onConfirm() }
            .setNegativeButton(R.string.dont_notify) { _, _ -> notifyAll = false; onConfirm() }
            .show()
    }

    companion object {
        /** Whether the last post's members were to be notified. */
        var notifyAll = false
            private set

        @JvmStatic
        fun createForSpace(tag: Tag, onConfirm: () -> Unit) = NotifyAllDialog(tag, onConfirm)
    }
}
