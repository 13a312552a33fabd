/*
 * Wraps one ImageSource as the single input of ImageComponent, marked immutable so Compose may
 * treat instances as stable and skip recomposition when they are equal. A factory covers the
 * common avatar case.
 */
package com.syrino.android.ui.compose.components.image

import androidx.compose.runtime.Immutable

import com.syrino.android.R
import com.syrino.android.app.models.images.ImageResourceId
import com.syrino.android.app.models.images.ImageSource
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.AspectRatio
import com.syrino.android.data.constants.ImageScale

@Immutable
data class ImageModel(val image: ImageSource) {
    companion object {
        /**
         * Builds a square URL image that fits inside its bounds and shows the grey default avatar
         * drawable while loading, on error or when the model is absent.
         */
        public fun simpleAvatarImageModel(imageUrl: String): ImageModel {
            return ImageModel(
                image = UrlImage(
                    imageUrl = imageUrl,
                    aspectRatio = AspectRatio.SQUARE,
                    scaleType = ImageScale.FIT,
                    placeholder = ImageResourceId(
                        imageResourceId = R.drawable.greyed_default_avatar,
                        contentDescription = MNString.EMPTY
                    ),
                    contentDescription = MNString.EMPTY
                )
            )
        }
    }
}
