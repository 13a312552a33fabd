/*
 * Lays avatars in a row with a negative gap, so each one overlaps its neighbour; the style sets
 * both the avatar size and how far they overlap.
 */
package com.syrino.android.ui.compose.components.avatar.stack

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.R
import com.syrino.android.app.models.images.ImageResourceId
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import androidx.compose.ui.unit.dp
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel

data class AvatarStackModel(val avatarProviders: List<ImageModel>)

open class AvatarStackStyle(val avatarSize: Dp, val overlap: Dp)

/** Small overlapping avatars in a subtitle line. */
object SubtitleAvatarStackStyle : AvatarStackStyle(16.dp, 6.dp)

/** The avatars in a row, each overlapping the one before it. */
@Composable
fun AvatarStackComponent(data: AvatarStackModel, style: AvatarStackStyle, modifier: Modifier = Modifier) {
    /**
     * spacedBy with a negative value pulls each item back by the overlap. With 16dp avatars and a
     * 6dp overlap, each avatar starts 10dp after the previous one, so three span 16 + 10 + 10 =
     * 36dp.
     */
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(-style.overlap)) {
        // Later avatars are drawn over earlier ones, and an empty list gives an empty row.
        data.avatarProviders.forEach { ImageComponent(it, Modifier.size(style.avatarSize).clip(CircleShape)) }
    }
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
internal fun Preview() = MNTheme {
    val image = ImageModel(ImageResourceId(R.drawable.greyed_default_avatar, MNString.EMPTY))
    AvatarStackComponent(AvatarStackModel(List(3) { image }), SubtitleAvatarStackStyle)
}
