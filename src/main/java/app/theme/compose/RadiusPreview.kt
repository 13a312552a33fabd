/*
 * Shows the four corner radii from MNTheme.radii, from small to extraLarge, as 50dp colored
 * squares stacked in a column so their rounding can be compared.
 */
package app.theme.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

@Preview
@Composable
internal fun RadiusPreview() {
    // No spacing is set, so the boxes touch, and the distinct colors keep each boundary visible.
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // clip comes before background so the fill is drawn inside the rounded shape, and with the
        // order reversed the square color would show past the corners.
        Box(
            Modifier
                .clip(RoundedCornerShape(MNTheme.radii.small))
                .background(Color.Red)
                .size(50.dp)
        )
        Box(
            Modifier
                .clip(RoundedCornerShape(MNTheme.radii.medium))
                .background(Color.Yellow)
                .size(50.dp)
        )
        Box(
            Modifier
                .clip(RoundedCornerShape(MNTheme.radii.large))
                .background(Color.Green)
                .size(50.dp)
        )
        Box(
            Modifier
                .clip(RoundedCornerShape(MNTheme.radii.extraLarge))
                .background(Color.Blue)
                .size(50.dp)
        )
    }
}
