/*
 * Holds the default elevation scale of 0, 1, 2, 3 and 6 dp in a static composition local;
 * getMNElevation builds the same values again instead of reading that local.
 */
@file:JvmName("MNElevationKt")

package com.syrino.android.app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

val LocalMNElevation = staticCompositionLocalOf {
	MNElevation(
		none = 0.dp,
		low = 1.dp,
		medium = 2.dp,
		high = 3.dp,
		veryHigh = 6.dp
	)
}

@Suppress("UNUSED")
@Composable
fun getMNElevation(): MNElevation
{
	return MNElevation(
		none = 0.dp,
		low = 1.dp,
		medium = 2.dp,
		high = 3.dp,
		veryHigh = 6.dp
									)
}
