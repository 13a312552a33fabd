/*
 * Small helpers for null-or-blank strings, membership tests, the empty string and two-way choices.
 */
package com.syrino.android.extensions

fun String?.isNotBlankOrNull() = !isNullOrBlank()

fun <T> T.isEqualAny(vararg values: T) = this in values

fun String.Companion.empty() = ""

fun <T> iff(condition: Boolean, ifTrue: T, ifFalse: T) = if (condition) ifTrue else ifFalse
