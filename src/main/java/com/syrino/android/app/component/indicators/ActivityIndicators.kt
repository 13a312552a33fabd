/*
 * Small Compose activity markers that share one default colour: an 8dp dot, and a text tag in bold
 * white on a fully rounded background. LiveActivityIndicator is the number tag with a fixed "LIVE"
 * label, so both tags look alike. Each marker has a preview inside the app theme.
 */
package com.syrino.android.app.component.indicators

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString

/**
 * The default background for the dot and both tags; callers can pass another MNColor.
 */
private val activityRed = MNColor(Color(0xFFD93025))

/** A dot that draws the eye to something new. */
@Composable
fun CoachmarkIndicator(modifier: Modifier = Modifier, color: MNColor = activityRed) =
    Box(modifier.size(8.dp).background(color.get(), CircleShape))

/** A "LIVE" tag for something happening now. */
@Composable
fun LiveActivityIndicator(modifier: Modifier = Modifier) = NumberActivityIndicator(MNString.fromString("LIVE"), modifier)

/** A count (or short label) in white on a rounded tag. */
@Composable
fun NumberActivityIndicator(text: MNString, modifier: Modifier = Modifier, color: MNColor = activityRed) =
    Text(
        text.get(),
        modifier.background(color.get(), RoundedCornerShape(50)).padding(horizontal = 6.dp, vertical = 1.dp),
        Color.White,
        style = MNTheme.typography.textStyle5,
        fontWeight = FontWeight.Bold,
    )

@Preview
@Composable
internal fun CoachmarkIndicatorPreview() = MNTheme { CoachmarkIndicator() }

@Preview
@Composable
internal fun LiveActivityIndicatorPreview() = MNTheme { LiveActivityIndicator() }

/**
 * A two-digit count shows the tag as a pill: 50 percent corners round each end by half its height,
 * with 6dp padding at the sides.
 */
@Preview
@Composable
internal fun NumberActivityIndicatorPreview() = MNTheme { NumberActivityIndicator(MNString.fromString("12")) }
