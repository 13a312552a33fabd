package com.syrino.android.extensions

fun String?.isNotBlankOrNull() = !isNullOrBlank()

fun <T> T.isEqualAny(vararg values: T) = this in values
