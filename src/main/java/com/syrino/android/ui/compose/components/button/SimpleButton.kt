/*
 * Defines a pill-shaped button. A model holds its label, click action and state; a size fixes its
 * height, icon size and text style; and a style supplies colours read from the theme during
 * composition. SimpleButtonComponent hands these, together with a remembered interaction source,
 * to SimpleButtonContent. ButtonContainerLayout draws the shared container and decides whether the
 * button takes clicks and whether a spinner replaces its content.
 */
package com.syrino.android.ui.compose.components.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTextStyle
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.theme.NewMNTypography
import ui.buttons.SimpleButtonContent

data class SimpleButtonModel(
    val label: String,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
    val showSpinner: Boolean = false,
    @DrawableRes val leadingIconResourceId: Int? = null,
    @DrawableRes val trailingIconResourceId: Int? = null,
)

/**
 * Each entry builds its own NewMNTypography when the enum is first loaded and keeps one text style
 * from it.
 */
enum class SimpleButtonSize(val height: Dp, val iconSize: Dp, val iconToTextPadding: Dp, val textStyle: MNTextStyle) {
    Small(32.dp, 16.dp, 4.dp, NewMNTypography().labelSmall),
    Medium(40.dp, 20.dp, 6.dp, NewMNTypography().labelMediumBold),
    Large(48.dp, 24.dp, 8.dp, NewMNTypography().bodyBold),
}

/** Colours of a button kind, read from the theme, at one size. */
abstract class SimpleButtonStyle(val size: SimpleButtonSize) {
    /**
     * Both colour getters are composable, so they read the current theme each time the button is
     * drawn.
     */
    @Composable
    abstract fun computeContainerColor(): Color

    @Composable
    abstract fun computeContentColor(): Color
}

class SimplePrimaryButtonStyle(size: SimpleButtonSize) : SimpleButtonStyle(size) {
    @Composable override fun computeContainerColor() = MNTheme.colors.textPrimary
    @Composable override fun computeContentColor() = MNTheme.colors.background
}

class SimpleSecondaryButtonStyle(size: SimpleButtonSize) : SimpleButtonStyle(size) {
    /**
     * This is the primary fill colour at 12% opacity, so the button tints whatever lies behind it.
     */
    @Composable override fun computeContainerColor() = MNTheme.colors.textPrimary.copy(alpha = 0.12f)
    @Composable override fun computeContentColor() = MNTheme.colors.textPrimary
}

class SimpleTertiaryButtonStyle(size: SimpleButtonSize) : SimpleButtonStyle(size) {
    /**
     * A transparent container leaves only the label and icons visible, though the pill still takes
     * clicks.
     */
    @Composable override fun computeContainerColor() = Color.Transparent
    @Composable override fun computeContentColor() = MNTheme.colors.textPrimary
}

class SimpleWarningButtonStyle(size: SimpleButtonSize) : SimpleButtonStyle(size) {
    @Composable override fun computeContainerColor() = Color(0xFFD93025)
    @Composable override fun computeContentColor() = Color.White
}

class SimpleCautionButtonStyle(size: SimpleButtonSize) : SimpleButtonStyle(size) {
    @Composable override fun computeContainerColor() = Color(0xFFF9AB00)
    @Composable override fun computeContentColor() = Color.Black
}

/**
 * remember keeps one interaction source across recompositions, so press state survives when the
 * button redraws.
 */
@Composable
fun SimpleButtonComponent(model: SimpleButtonModel, style: SimpleButtonStyle, modifier: Modifier = Modifier) =
    SimpleButtonContent(model, style, modifier, remember { MutableInteractionSource() })

/**
 * A rounded button row; it takes no clicks while disabled or while its spinner stands in for the
 * content.
 */
@Composable
fun ButtonContainerLayout(
    enabled: Boolean,
    showSpinner: Boolean,
    style: SimpleButtonStyle,
    onClick: () -> Unit,
    rowContent: @Composable RowScope.() -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
) {
    // Modifier order matters here. clickable comes before padding, so the whole pill, including
    // its 16dp sides, takes touches. clip comes before background, so the fill is cut to the pill.
    // RoundedCornerShape(50) is a percentage and gives fully round ends, e.g. 20dp corners on
    // Medium's 40dp height. Clicks are turned off when the button is disabled or while the spinner
    // shows, so taps made during loading are ignored; only a disabled button also drops to 0.4
    // alpha.
    Row(
        modifier = modifier
            .height(style.size.height)
            .alpha(if (enabled) 1f else 0.4f)
            .clip(RoundedCornerShape(50))
            .background(style.computeContainerColor())
            .clickable(interactionSource, LocalIndication.current, enabled && !showSpinner, role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showSpinner) {
            // The spinner takes the icon size, e.g. 20dp on Medium, and draws a 2dp stroke in the
            // content colour.
            CircularProgressIndicator(Modifier.size(style.size.iconSize), style.computeContentColor(), 2.dp)
        } else {
            // rowContent runs only when no spinner is shown, so the label and icons are never
            // drawn alongside the spinner.
            rowContent()
        }
    }
}
