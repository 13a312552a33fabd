/*
 * Draws one avatar image at one of four fixed sizes, clipped to the shape its style carries. The
 * style decides both the size and the shape, so a caller picks a look by choosing a style object.
 */
package com.syrino.android.ui.compose.components.avatar.single

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.R
import com.syrino.android.app.models.images.ImageResourceId
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import androidx.compose.ui.unit.dp
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel

data class SingleAvatarModel(val image: ImageModel)

enum class SingleAvatarSize(val size: Dp) { SMALL(24.dp), MEDIUM(40.dp), LARGE(64.dp), HUGE(120.dp) }

/** Badges are drawn as rounded squares, people as circles. */
open class SingleAvatarStyle(val size: SingleAvatarSize, val shape: Shape)

/**
 * The corner radius is a quarter of the side, e.g. 10dp on MEDIUM's 40dp and 16dp on LARGE's 64dp.
 */
class BadgeSingleAvatarStyle(size: SingleAvatarSize = SingleAvatarSize.MEDIUM) :
    SingleAvatarStyle(size, RoundedCornerShape(size.size / 4))

/**
 * Sizing comes before clipping, so the shape is cut from the final square and the image cannot
 * spill outside it.
 */
@Composable
fun SingleAvatarComponent(model: SingleAvatarModel, style: SingleAvatarStyle, modifier: Modifier = Modifier) =
    ImageComponent(model.image, modifier.size(style.size.size).clip(style.shape))

@Preview
@Composable
internal fun SingleAvatarComponentPreview() = MNTheme {
    SingleAvatarComponent(
        SingleAvatarModel(ImageModel(ImageResourceId(R.drawable.greyed_default_avatar, MNString.EMPTY))),
        BadgeSingleAvatarStyle(SingleAvatarSize.LARGE),
    )
}
