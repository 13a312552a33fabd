/*
 * Overlaps two circular avatars in a square box, each two thirds of the box's side, so the two
 * share a diagonal band.
 */
package com.syrino.android.ui.compose.components.avatar.bi

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.models.images.ImageResourceId
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel

data class BiAvatarModel(val first: ImageModel, val second: ImageModel)

enum class BiAvatarSize(val size: Dp) { SMALL(48.dp), LARGE(72.dp) }

/** Two avatars: the first at the top start, the second over it at the bottom end. */
@Composable
fun BiAvatarComponent(data: BiAvatarModel, size: BiAvatarSize, modifier: Modifier = Modifier) {
    Box(modifier.size(size.size)) {
        // Two thirds of LARGE's 72dp is 48dp, so the first avatar covers 0 to 48dp and the second
        // 24 to 72dp on each axis, and they overlap by 24dp.
        ImageComponent(data.first, Modifier.size(size.size * 2 / 3).clip(CircleShape))
        // It is drawn second, so the Box places it on top of the first wherever they overlap.
        ImageComponent(data.second, Modifier.align(Alignment.BottomEnd).size(size.size * 2 / 3).clip(CircleShape))
    }
}

@Preview
@Composable
internal fun BiAvatarPreview() = MNTheme {
    // The preview uses one drawable for both slots.
    val image = ImageModel(ImageResourceId(R.drawable.greyed_default_avatar, MNString.EMPTY))
    BiAvatarComponent(BiAvatarModel(image, image), BiAvatarSize.LARGE)
}
