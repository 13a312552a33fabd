package com.syrino.android.features.content.posts.dialogs

import androidx.appcompat.app.AlertDialog
import com.syrino.android.R
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.Tag

/**
 * Asks a space's host whether to notify all its members of a new post; [onConfirm] runs on
 * either answer, with the answer.
 */
class NotifyAllDialog private constructor(private val tag: Tag, private val onConfirm: (Boolean) -> Unit) {
    fun show() {
        val activity = MBApplication.mainActivity ?: return
        AlertDialog.Builder(activity).setMessage(activity.getString(R.string.notify_all_template, tag.name))
            .setPositiveButton(R.string.notify_all) { _, _ -> onConfirm(true) }
            .setNegativeButton(R.string.dont_notify) { _, _ -> onConfirm(false) }
            .show()
    }

    companion object {
        @JvmStatic
        fun createForSpace(tag: Tag, onConfirm: (Boolean) -> Unit) = NotifyAllDialog(tag, onConfirm)
    }
}
