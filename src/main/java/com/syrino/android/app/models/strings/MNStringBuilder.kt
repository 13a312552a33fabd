package com.syrino.android.app.models.strings

import android.content.Context
import androidx.annotation.StringRes

/** Joins string resources into one text; appendWithSpace puts a space before its part unless it is the first. */
class MNStringBuilder {
    private val parts = ArrayList<MNString>()
    private val spaced = ArrayList<Boolean>()

    fun append(@StringRes id: Int, vararg args: Any?) = apply { parts += MNString.fromStringRes(id, *args); spaced += false }

    fun appendWithSpace(@StringRes id: Int, vararg args: Any?) = apply { parts += MNString.fromStringRes(id, *args); spaced += parts.size > 1 }

    fun get(context: Context): String = parts.indices.joinToString("") { (if (spaced[it]) " " else "") + parts[it].get(context) }
}
