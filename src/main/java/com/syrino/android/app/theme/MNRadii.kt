/*
 * Groups the five corner radius steps, none through extraLarge, as immutable Dp values.
 */
package com.syrino.android.app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class MNRadii(

					val none: Dp,
					val small: Dp,
					val medium: Dp,
					val large: Dp,
					val extraLarge: Dp

				)
