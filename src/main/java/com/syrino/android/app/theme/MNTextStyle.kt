/*
 * Pairs a Compose TextStyle with an all-caps flag. It can build one from raw font metrics or
 * change the weight of an existing one.
 */
package com.syrino.android.app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.syrino.android.data.constants.FontWeights

data class MNTextStyle(
	val style: TextStyle,
	val isAllCaps: Boolean = false,
) {
	/**
	 * Fills in defaultFontFamily and leaves isAllCaps false.
	 */
	@Suppress("Unused")
	constructor(
		fontWeight: FontWeight,
		fontSize: TextUnit,
		lineHeight: TextUnit,
		letterSpacing: TextUnit = 0.sp,
	): this(
		style = TextStyle(
            fontSize = fontSize,
            fontWeight = fontWeight,
            letterSpacing = letterSpacing,
            lineHeight = lineHeight,
            fontFamily = defaultFontFamily
        )
	)
	/**
	 * Copies at both levels, so every other style field and isAllCaps stay as they were.
	 */
	fun copyWithWeight(fontWeight: FontWeights): MNTextStyle
	{
		return this.copy(style = this.style.copy(fontWeight = fontWeight.fontWeight))
	}
}
