package com.syrino.android.ui.overlays.tips

import androidx.appcompat.app.AlertDialog
import com.syrino.android.app.models.strings.MNString

/** A tip about [target] that the member closes with its button. */
class TipWithButton private constructor(private val message: MNString, private val target: TipTarget) {
    fun show() {
        val context = target.view.context
        AlertDialog.Builder(context).setMessage(message.get(context)).setPositiveButton(android.R.string.ok, null).show()
    }

    companion object {
        @JvmStatic
        fun create(message: MNString, target: TipTarget) = TipWithButton(message, target)
    }
}
