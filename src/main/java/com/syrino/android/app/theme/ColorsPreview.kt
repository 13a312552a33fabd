/*
 * Android Studio previews of the theme's colours: the semantic set through ColorPalettePreview,
 * and the static black and white as labelled swatches, both drawn inside MNTheme so that
 * MNTheme.colors resolves.
 */
package com.syrino.android.app.theme

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.theme.compose.ColorPalettePreview

/** The semantic colours, light beside dark. */
@Preview
@Composable
internal fun SemanticColorsPreview() = MNTheme { ColorPalettePreview() }

@Preview
@Composable
internal fun StaticColorsPreview() = MNTheme {
    Column {
        // Each entry pairs a label with its colour, so a new StaticColors member needs its own
        // pair here.
        listOf("black" to StaticColors.black, "white" to StaticColors.white).forEach { (name, color) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Surface(Modifier.size(32.dp), color = color) {}
                // MNTheme is called with its default light theme, so labels take the light
                // textPrimary, 0xFF202124.
                Text(name, color = MNTheme.colors.textPrimary)
            }
        }
    }
}
