package com.syrino.android.app.models.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.syrino.android.app.theme.MNTheme

/**
 * A colour token; one made with ifDarkLight resolves by the current theme.
 */
class MNColor(val dark: Color, val light: Color = dark) {
    @Composable
    fun get(): Color = if (MNTheme.colors.isDark) dark else light

    @Suppress("ObjectPropertyName")
    companion object {
        val grey_1 = MNColor(Color(0xFFE8EAED))
        val grey_2 = MNColor(Color(0xFF3C4043))
        val white_alpha15 = MNColor(Color(0x26FFFFFF))
        val semantic_placeholder = MNColor(Color(0xFFF1F3F4))
        val color_5 = MNColor(Color(0xFF9AA0A6))
        val white = MNColor(Color.White)
    }
}
