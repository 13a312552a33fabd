/*
 * Holds a spacing scale made of fixed multiples of baseSpacing.
 */
package com.syrino.android.app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class MNSpaces(
	val spacing100: Dp,
) {
	/**
	 * The steps multiply baseSpacing, not spacing100, so MNSpaces(spacing100 = 10.dp) still gives
	 * spacing200 = 16.dp; as body properties, they stay out of equals and copy.
	 */
	@Suppress("unused")
	val spacing025 = baseSpacing * 0.25f
	@Suppress("unused")
	val spacing050 = baseSpacing * 0.5f
	@Suppress("unused")
	val spacing150 = baseSpacing * 1.5f
	@Suppress("unused")
	val spacing200 = baseSpacing * 2f
	@Suppress("unused")
	val spacing300 = baseSpacing * 3f
	@Suppress("unused")
	val spacing400 = baseSpacing * 4f
	@Suppress("unused")
	val spacing500 = baseSpacing * 5f
	@Suppress("unused")
	val spacing800 = baseSpacing * 8f
}
