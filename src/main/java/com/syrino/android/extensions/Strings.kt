package com.syrino.android.extensions

fun String.Companion.empty(): String = ""
