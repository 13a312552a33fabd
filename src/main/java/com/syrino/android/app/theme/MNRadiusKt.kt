/*
 * Supplies the default corner radii of 0, 4, 8, 16 and 32 dp through a static composition local. A
 * composable builds the same values again without reading that local. A small sample box shows the
 * medium radius.
 */
@file:JvmName("MNRadiusKt")

package com.syrino.android.app.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val LocalMNRadii = staticCompositionLocalOf {
	MNRadii(
		none = 0.dp,
		small = 4.dp,
		medium = 8.dp,
		large = 16.dp,
		extraLarge = 32.dp
	)
}

@Suppress("UNUSED")
@Composable
fun getMNRadii(): MNRadii = MNRadii(
				none = 0.dp,
				small = 4.dp,
				medium = 8.dp,
				large = 16.dp,
				extraLarge = 32.dp
)

@Composable
internal fun RoundedCornerShapes()
{
	// Uses getMNRadii rather than LocalMNRadii.current, so this 48 dp box always gets 8 dp
	// corners.
	MNTheme {
		Box(
			modifier = Modifier
				.size(48.dp)
				.background(Color.LightGray, RoundedCornerShape(getMNRadii().medium))
		)
	}
}
