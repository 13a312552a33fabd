package com.syrino.android.extensions

fun <T> T.isEqualAny(vararg values: T) = this in values
