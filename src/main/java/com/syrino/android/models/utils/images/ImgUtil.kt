package com.syrino.android.models.utils.images

import android.net.Uri
import com.syrino.android.data.constants.ImageScale

object ImgUtil {
    /** The image server's url of the image at url, cropped to a circle size pixels wide. */
    @JvmStatic
    fun generateCircleImagePath(url: String?, size: Int): String =
        Uri.parse(url.orEmpty()).buildUpon().appendQueryParameter("crop", "circle").appendQueryParameter("width", size.toString()).build().toString()

    /** The image server's url of the image at url, scaled to width by height pixels. */
    @JvmStatic
    fun generateImagePath(url: String?, width: Int, height: Number, scale: ImageScale): String =
        Uri.parse(url.orEmpty()).buildUpon().appendQueryParameter("width", width.toString()).appendQueryParameter("height", height.toInt().toString())
            .appendQueryParameter("fit", scale.name.lowercase()).build().toString()
}
