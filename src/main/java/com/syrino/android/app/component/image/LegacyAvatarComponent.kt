/*
 * A Compose avatar: ImageComponent loads the image at url through the simple avatar image model.
 * The modifier sizes it square to the style's size before clipping, so the circle is cut from that
 * square.
 */
package com.syrino.android.app.component.image

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.models.view.AvatarStyleModel
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel

/** The avatar at [url] in a circle of the style's size; the grey default shows while it loads. */
@Composable
fun LegacyAvatarComponent(url: String, modifier: Modifier = Modifier, style: AvatarStyleModel = AvatarStyleModel()) =
    ImageComponent(ImageModel.simpleAvatarImageModel(url), modifier.size(style.size).clip(CircleShape))

@Preview
@Composable
internal fun AvatarComponentPreview() = MNTheme {
    // AvatarStyleModel(64.dp) sets the size, so the preview draws a 64dp circle.
    LegacyAvatarComponent("", style = AvatarStyleModel(64.dp))
}
