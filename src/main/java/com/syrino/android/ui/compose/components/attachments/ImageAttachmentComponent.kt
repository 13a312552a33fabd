package com.syrino.android.ui.compose.components.attachments

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.AspectRatio
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel

/** The shape an attached image is cropped to. */
enum class ImageAttachmentStyle(val aspectRatio: AspectRatio) { DEFAULT(AspectRatio.HD), SQUARE(AspectRatio.SQUARE) }

/** The attached image at full width, cropped to the style's aspect ratio. */
@Composable
fun ImageAttachmentComponent(model: ImageAttachmentModel, modifier: Modifier = Modifier, style: ImageAttachmentStyle = ImageAttachmentStyle.DEFAULT) =
    ImageComponent(
        ImageModel(UrlImage(model.url, ImageScale.CROP, style.aspectRatio, contentDescription = MNString.EMPTY)),
        modifier.fillMaxWidth(),
    )
