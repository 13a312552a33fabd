/*
 * Sealed type for an image: a drawable resource with a Compose content scale, or a URL with its
 * scale type, aspect ratio and an optional placeholder source.
 */
package com.syrino.android.app.models.images

import androidx.annotation.DrawableRes
import androidx.compose.ui.layout.ContentScale
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.AspectRatio
import com.syrino.android.data.constants.ImageScale

/**
 * An image shown by ImageComponent: a drawable resource or a URL loaded over the network.
 */
sealed class ImageSource {
    /**
     * Each variant must supply this description, so no image can be built without one.
     */
    abstract val contentDescription: MNString
}

data class ImageResourceId(
    @DrawableRes val imageResourceId: Int,
    override val contentDescription: MNString,
    val contentScale: ContentScale = ContentScale.Fit,
) : ImageSource()

/**
 * The placeholder is itself an ImageSource, so one URL image can fall back to a resource or to
 * another URL image.
 */
data class UrlImage(
    val imageUrl: String,
    val scaleType: ImageScale = ImageScale.FIT,
    val aspectRatio: AspectRatio = AspectRatio.SQUARE,
    val placeholder: ImageSource? = null,
    override val contentDescription: MNString,
) : ImageSource()
