package com.syrino.android.app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.syrino.android.data.json.ThemeData
import androidx.compose.ui.text.font.FontFamily

/**
 * The app's font, used by every MNTextStyle built from a weight and size.
 */
val defaultFontFamily: FontFamily = FontFamily.SansSerif

/**
 * The colours every theme names by role.
 */
interface SemanticColors {
    val textPrimary: Color
    val textSecondary: Color
    val textTertiary: Color
    val iconEmphasis: Color
    val background: Color
}

/**
 * The colour set of one theme.
 */
data class MNColors(
    val isDark: Boolean,
    val spaceGray: Color,
    override val textPrimary: Color,
    override val textSecondary: Color,
    override val textTertiary: Color,
    override val iconEmphasis: Color,
    override val background: Color,
) : SemanticColors {
    /** Plain icons take the emphasis colour. */
    val icon: Color get() = iconEmphasis
}

/**
 * Colours that are the same in every theme.
 */
object StaticColors {
    val black = Color.Black
    val white = Color.White
}

class MNShapes

/** The colours of the theme, its text and background taken from [tokens] where they give one. */
fun getMNColors(darkTheme: Boolean, tokens: ThemeData): MNColors = getMNColors(darkTheme).let { colors ->
    fun token(value: String?, default: Color) = value?.let { Color(android.graphics.Color.parseColor(it)) } ?: default
    colors.copy(textPrimary = token(tokens.textColor, colors.textPrimary), background = token(tokens.backgroundColor, colors.background))
}

fun getMNColors(darkTheme: Boolean): MNColors =
    if (darkTheme) {
        MNColors(true, Color(0xFF5F6368), Color.White, Color(0xFFBDC1C6), Color(0xFF9AA0A6), Color.White, Color(0xFF202124))
    } else {
        MNColors(false, Color(0xFFBDBDBD), Color(0xFF202124), Color(0xFF5F6368), Color(0xFF80868B), Color(0xFF202124), Color.White)
    }

val LocalMNColors = staticCompositionLocalOf { getMNColors(false) }
val LocalMNTypography = staticCompositionLocalOf { MNTypography() }

/**
 * Provides the theme's colours, typography, shapes, elevation, radii and spaces to its content,
 * then draws the overlay above it. Content comes last so that `MNTheme { … }` fills it.
 */
@Composable
fun MNTheme(
    darkTheme: Boolean = false,
    colors: @Composable () -> MNColors = { getMNColors(darkTheme) },
    typography: @Composable () -> MNTypography = { MNTypography() },
    shapes: @Composable () -> MNShapes = { getMNShapes() },
    elevation: @Composable () -> MNElevation = { getMNElevation() },
    spaces: @Composable () -> MNSpaces = { getMNSpaces() },
    overlay: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    val themeColors = colors()
    CompositionLocalProvider(
        LocalMNColors provides themeColors,
        // Plain Material texts and icons take the theme's text colour, light on the dark theme's background.
        androidx.compose.material3.LocalContentColor provides themeColors.textPrimary,
        LocalMNTypography provides typography(),
        LocalMNShapes provides shapes(),
        LocalMNElevation provides elevation(),
        LocalMNRadii provides getMNRadii(),
        LocalMNSpaces provides spaces(),
    ) {
        content()
        overlay()
    }
}

/**
 * The values provided by the nearest MNTheme.
 */
object MNTheme {
    val colors: MNColors
        @Composable @ReadOnlyComposable get() = LocalMNColors.current

    val typography: MNTypography
        @Composable @ReadOnlyComposable get() = LocalMNTypography.current

    val newTypography = NewMNTypography()

    val radii: MNRadii
        @Composable @ReadOnlyComposable get() = LocalMNRadii.current

    val spaces: MNSpaces
        @Composable @ReadOnlyComposable get() = LocalMNSpaces.current
}
