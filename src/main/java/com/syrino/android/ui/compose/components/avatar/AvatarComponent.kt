/*
 * Draws a group avatar in a fixed square box: the first image is clipped to a circle that fills
 * the box, and up to three overlays are stacked on it by alignment. Each overlay appears only when
 * its field in the model calls for it. A model with only defaults shows just the image, or nothing
 * if the list is empty. A Box draws later children over earlier ones, so the chips and the mini
 * avatar always sit above the main image.
 */
package com.syrino.android.ui.compose.components.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syrino.android.app.models.images.ImageResourceId
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.R
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel

/**
 * badgeCount and countPlusCount show only when above zero; a zero or negative value hides its
 * chip.
 */
data class AvatarModel(
    val avatarProviders: List<ImageModel>,
    val badgeCount: Int = 0,
    val countPlusCount: Int = 0,
    val miniAvatar: ImageModel? = null,
    val isMuted: Boolean = false,
)

enum class AvatarSize(val size: Dp) { SMALL(48.dp), LARGE(72.dp) }

/**
 * The first avatar in a circle. With more than one avatar, "+countPlusCount" sits at the bottom
 * start; a mini avatar sits at the bottom end; an unread count above zero sits at the top end,
 * greyed when muted.
 */
@Composable
fun AvatarComponent(data: AvatarModel, size: AvatarSize, modifier: Modifier = Modifier) {
    Box(modifier.size(size.size)) {
        data.avatarProviders.firstOrNull()?.let { ImageComponent(it, Modifier.size(size.size).clip(CircleShape)) }
        // The "+N" chip needs both a second image and a positive count, so a single image with
        // countPlusCount = 5 shows no chip.
        if (data.avatarProviders.size > 1 && data.countPlusCount > 0) {
            Chip("+${data.countPlusCount}", MNTheme.colors.textSecondary, Modifier.align(Alignment.BottomStart))
        }
        data.miniAvatar?.let {
            // The mini avatar is a third of the box's side, e.g. 24dp on LARGE's 72dp.
            ImageComponent(it, Modifier.align(Alignment.BottomEnd).size(size.size / 3).clip(CircleShape))
        }
        if (data.badgeCount > 0) {
            Chip("${data.badgeCount}", if (data.isMuted) MNTheme.colors.textTertiary else Color(0xFFD93025), Modifier.align(Alignment.TopEnd))
        }
    }
}

@Composable
private fun Chip(text: String, color: Color, modifier: Modifier) =
    Text(text, modifier.clip(CircleShape).background(color).padding(horizontal = 4.dp), Color.White, style = MNTheme.newTypography.labelSmall.style)

@Preview
@Composable
internal fun AvatarComponentPreview() = MNTheme {
    val image = ImageModel(ImageResourceId(R.drawable.greyed_default_avatar, MNString.EMPTY))
    AvatarComponent(AvatarModel(listOf(image, image), badgeCount = 3, countPlusCount = 1, miniAvatar = image), AvatarSize.LARGE)
}
