/*
 * Renders theme composables under Robolectric and compares the texts they show. It covers
 * ThemeWrapperLambda's content and overlay slots, MNTheme's dark colours and content colour, and
 * the colour names listed by the palette preview. It also checks that ThemeData tokens override
 * only their own entries of the default palette.
 */
package com.syrino.android.app.theme

import androidx.compose.material.Text
import app.theme.compose.ColorPalettePreview
import app.theme.compose.ThemeWrapperLambda
import com.syrino.android.ui.compose.show
import com.syrino.android.ui.compose.shown
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    @Test
    fun wrapperGivesContentAndOverlayTheirRolesAndTheColours() {
        val shown = show {
            // The arguments are the dark flag, providers for colours, typography, shapes,
            // elevation and spaces, then the content and overlay slots.
            ThemeWrapperLambda(
                true, { getMNColors(true) }, { MNTypography() }, { getMNShapes() }, { getMNElevation() }, { getMNSpaces() },
                { Text("content dark=${MNTheme.colors.isDark}") }, { Text("overlay") },
            )
            // MNTheme(true) placed after the wrapper must also give dark colours and white as
            // LocalContentColor.
            MNTheme(true) { Text("trailing dark=${MNTheme.colors.isDark} text=${androidx.compose.material3.LocalContentColor.current == androidx.compose.ui.graphics.Color.White}") }
        }.shown()
        assertEquals(listOf("content dark=true", "overlay", "trailing dark=true text=true"), shown)
    }

    @Test
    fun colorPaletteListsEverySemanticColourByName() {
        // The first two texts are dropped and the rest sorted, so only the colour names are
        // compared, in any order.
        val rows = show { ColorPalettePreview() }.shown().drop(2).sorted()
        assertEquals(listOf("background", "iconEmphasis", "textPrimary", "textSecondary", "textTertiary"), rows)
    }

    @Test
    fun themeTokensReplaceOnlyTheColoursTheyGive() {
        val colors = getMNColors(false, com.syrino.android.data.json.ThemeData(textColor = "#112233"))
        // "#112233" comes back as 0xFF112233, fully opaque, while background keeps its default
        // value.
        assertEquals(listOf(androidx.compose.ui.graphics.Color(0xFF112233), getMNColors(false).background), listOf(colors.textPrimary, colors.background))
    }
}
