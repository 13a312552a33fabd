/*
 * Renders the more-label pill inside the app theme, for the IDE preview only.
 */
package com.syrino.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme
import rj.PillButtonMoreLabel

@Preview
@Composable
internal fun PillPreview() = MNTheme {
    // A 50 percent corner shape rounds both ends fully; the padding is 12 dp across and 6 dp top
    // and bottom.
    Row(Modifier.clip(RoundedCornerShape(50)).background(MNTheme.colors.spaceGray).padding(12.dp, 6.dp)) {
        PillButtonMoreLabel()
    }
}
