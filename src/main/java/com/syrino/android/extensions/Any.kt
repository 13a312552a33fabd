package com.syrino.android.extensions

fun String?.isNotBlankOrNull() = !isNullOrBlank()

fun <T> T.isEqualAny(vararg values: T) = this in values

fun String.Companion.empty() = ""

fun <T> iff(condition: Boolean, ifTrue: T, ifFalse: T) = if (condition) ifTrue else ifFalse

/** [dark] in night mode, else [light] (resource ids). */
fun ifDarkLight(dark: Int, light: Int): Int {
    val mode = com.syrino.android.contexts.MBApplication.context.resources.configuration.uiMode
    return iff(mode and android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES, dark, light)
}
