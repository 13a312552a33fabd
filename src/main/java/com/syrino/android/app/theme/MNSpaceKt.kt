/*
 * Builds the spacing scale from one 8 dp base. It provides the scale through a static composition
 * local and through a composable that makes a fresh instance. It also draws a sample box.
 */
@file:JvmName("MNSpaceKt")

package com.syrino.android.app.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val LocalMNSpaces = staticCompositionLocalOf { MNSpaces(spacing100 = baseSpacing) }

// Base unit from which all MNSpaces steps are derived
internal val baseSpacing = 8.dp

@Suppress("UNUSED")
@Composable
fun getMNSpaces(): MNSpaces
{
	return MNSpaces(spacing100 = baseSpacing)
}

@Composable
internal fun Preview()
{
	// The padding is spacing100, which is 8 dp, and the box is spacing800, which is 8 dp × 8 = 64
	// dp.
	MNTheme {
		Box(
			modifier = Modifier
				.padding(getMNSpaces().spacing100)
				.size(getMNSpaces().spacing800)
				.background(Color.LightGray)
		)
	}
}
