/*
 * A pill-shaped clickable button. clip comes before background and clickable, so both the fill and
 * the press ripple follow the rounded shape. RoundedCornerShape(50) rounds corners by 50 percent,
 * which gives fully round ends, and the padding is 12 dp horizontal and 6 dp vertical inside the
 * shape.
 */
package com.syrino.android.features.drawer.components.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.app.theme.MNTheme
import rj.PillButtonMoreLabel

/** The "more activity" pill laid over the drawer's list; a tap takes the member to it. */
@Composable
fun MoreActivityOverlay(onClick: () -> Unit, modifier: Modifier = Modifier) =
    Row(modifier.clip(RoundedCornerShape(50)).background(MNTheme.colors.spaceGray).clickable(onClick = onClick).padding(12.dp, 6.dp)) {
        PillButtonMoreLabel()
    }

@Preview
@Composable
internal fun MoreActivityOverlayPreview() = MNTheme { MoreActivityOverlay({}) }
