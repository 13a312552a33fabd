package com.syrino.android.app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/**
 * The app's font, used by every MNTextStyle built from a weight and size.
 */
val defaultFontFamily: FontFamily = FontFamily.SansSerif

/**
 * The colour set of one theme.
 */
data class MNColors(
    val spaceGray: Color,
)

class MNShapes

fun getMNColors(darkTheme: Boolean): MNColors =
    if (darkTheme) MNColors(spaceGray = Color(0xFF5F6368)) else MNColors(spaceGray = Color(0xFFBDBDBD))

val LocalMNColors = staticCompositionLocalOf { getMNColors(false) }

/**
 * Provides the theme's colours, shapes, elevation, radii and spaces to its content.
 */
@Composable
fun MNTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalMNColors provides getMNColors(darkTheme),
        LocalMNShapes provides getMNShapes(),
        LocalMNElevation provides getMNElevation(),
        LocalMNRadii provides getMNRadii(),
        LocalMNSpaces provides getMNSpaces(),
        content = content,
    )
}

/**
 * The values provided by the nearest MNTheme.
 */
object MNTheme {
    val colors: MNColors
        @Composable @ReadOnlyComposable get() = LocalMNColors.current

    val radii: MNRadii
        @Composable @ReadOnlyComposable get() = LocalMNRadii.current

    val spaces: MNSpaces
        @Composable @ReadOnlyComposable get() = LocalMNSpaces.current
}
