/*
 * Draws a small, tappable pill: a coachmark dot followed by a label, on the theme background with
 * fully rounded ends, and adds a preview of it. The caller's modifier comes first in the chain, so
 * any padding or size the caller passes sits outside the clip, background and click area.
 */
package com.syrino.android.features.indicators.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.app.component.indicators.CoachmarkIndicator

/** A pill telling of new activity: a dot and the text; a tap goes to it. */
@Composable
fun ActivityIndicatorPill(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) =
    Row(
        modifier.clip(RoundedCornerShape(50)).background(MNTheme.colors.background).clickable(onClick = onClick).padding(10.dp, 4.dp),
        Arrangement.spacedBy(6.dp),
        Alignment.CenterVertically,
    ) {
        // The dot comes first and the label second; they are 6dp apart and centred vertically in
        // the row.
        CoachmarkIndicator()
        Text(text, color = MNTheme.colors.textPrimary, style = MNTheme.typography.textStyle5)
    }

/**
 * The pill reads MNTheme colours and typography, so the preview wraps it in MNTheme and gives it a
 * click that does nothing.
 */
@Preview
@Composable
internal fun ActivityIndicatorPillPreview() = MNTheme { ActivityIndicatorPill("New posts", {}) }
