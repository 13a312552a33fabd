package com.syrino.android.app.models.strings

import android.content.Context
import androidx.annotation.StringRes

/**
 * A string that is either literal text or a string resource with its format arguments, resolved
 * against a context when shown. MNString arguments are resolved in turn.
 */
class MNString private constructor(
    private val text: String?,
    @StringRes private val resId: Int,
    private val args: Array<out Any?>,
) {
    fun get(context: Context): String =
        text ?: context.getString(resId, *args.map { if (it is MNString) it.get(context) else it }.toTypedArray())

    companion object {
        @JvmField
        val EMPTY = MNString("", 0, emptyArray())

        @JvmStatic
        fun fromString(text: String?): MNString = MNString(text ?: "", 0, emptyArray())

        @JvmStatic
        fun fromStringRes(@StringRes resId: Int, vararg args: Any?): MNString = MNString(null, resId, args)
    }
}
