/*
 * Compose text from an MNString and an MNColor token with the caller's TextStyle. fontWeight, when
 * given, overrides the style's weight; null keeps the style's weight.
 */
package com.syrino.android.app.component.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.app.theme.MNTheme
import androidx.compose.ui.text.font.FontWeight
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.extensions.get

/**
 * Unlike fontWeight, color has no default, so every caller must pick a colour token.
 */
@Composable
fun LegacyTextComponent(text: MNString, style: TextStyle, fontWeight: FontWeight? = null, color: MNColor) =
    Text(text.get(), color = color.get(), fontWeight = fontWeight, style = style)

@Preview
@Composable
internal fun TextComponentPreview() = MNTheme {
    LegacyTextComponent(MNString.fromString("Legacy text"), MNTheme.typography.textStyle5, FontWeight.Bold, MNColor.grey_5)
}
