package com.syrino.android.app.models.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.syrino.android.app.theme.MNTheme

/**
 * A colour token; one made with ifDarkLight resolves by the current theme.
 */
class MNColor(val dark: Color, val light: Color = dark) {
    @Composable
    fun get(): Color = if (MNTheme.colors.isDark) dark else light

    /** The colour for views (of [owner], e.g. a view holder): the light one, as Theme.App draws views light in night mode too. */
    @Suppress("UNUSED_PARAMETER")
    fun get(owner: Any?): Int = light.toArgb()

    @Suppress("ObjectPropertyName")
    companion object {
        @JvmStatic fun fromArgb(argb: Int) = MNColor(Color(argb))
        val grey_0 = MNColor(Color(0xFF202124))
        val grey_1 = MNColor(Color(0xFFE8EAED))
        val backgroundColor = MNColor(Color.White)
        val grey_2 = MNColor(Color(0xFF3C4043))
        val grey_3 = MNColor(Color(0xFFDADCE0))
        val grey_5 = MNColor(Color(0xFF80868B))
        val grey_7 = MNColor(Color(0xFF5F6368))
        val white_alpha15 = MNColor(Color(0x26FFFFFF))
        val semantic_placeholder = MNColor(Color(0xFFF1F3F4))
        val color_5 = MNColor(Color(0xFF9AA0A6))
        val iconSuccessColor = MNColor(Color(0xFF1E8E3E))
        val white = MNColor(Color.White)
    }
}
