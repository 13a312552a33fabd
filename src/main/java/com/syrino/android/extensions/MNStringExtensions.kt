package com.syrino.android.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.syrino.android.app.models.strings.MNString

/**
 * Resolves the string against the composition's context.
 */
@Composable
fun MNString.get(): String = get(LocalContext.current)

fun String.toMNString(): MNString = MNString.fromString(this)

/** The value's class name, e.g. an enum entry's "Large". */
fun Any.simpleName(): String = if (this is Enum<*>) name else javaClass.simpleName
