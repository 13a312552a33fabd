/*
 * Exposes default MNShapes through a static composition local, plus a composable that returns a
 * fresh default instance.
 */
@file:JvmName("MNShapeKt")

package com.syrino.android.app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf

val LocalMNShapes = staticCompositionLocalOf { MNShapes() }

@Suppress("UNUSED")
@Composable
fun getMNShapes(): MNShapes
{
	return MNShapes()
}
