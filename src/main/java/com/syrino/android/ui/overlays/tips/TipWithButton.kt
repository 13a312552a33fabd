package com.syrino.android.ui.overlays.tips

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.syrino.android.app.models.strings.MNString

/** A tip about [target] that the member closes with its button. */
class TipWithButton private constructor(private val message: MNString, private val target: TipTarget) {
    /** The tip's options, under their argument keys (e.g. "tip_arrow_facing_up"). */
    val arguments = Bundle()

    /** The option under [key], or [default] when it is not set. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> getArgumentSafe(key: String, default: T): T = (arguments.get(key) ?: default) as T

    fun show() {
        val context = target.view.context
        AlertDialog.Builder(context).setMessage(message.get(context)).setPositiveButton(android.R.string.ok, null).show()
    }

    companion object {
        @JvmStatic
        fun create(message: MNString, target: TipTarget) = TipWithButton(message, target)
    }
}
