/*
 * Groups the five elevation steps, none through veryHigh, as one immutable set of Dp values.
 */
package com.syrino.android.app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class MNElevation(
								val none: Dp,
								val low: Dp,
								val medium: Dp,
								val high: Dp,
								val veryHigh: Dp
											  )
