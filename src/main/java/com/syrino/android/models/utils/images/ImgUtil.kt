package com.syrino.android.models.utils.images

import android.net.Uri

object ImgUtil {
    /** The image server's url of the image at url, cropped to a circle size pixels wide. */
    @JvmStatic
    fun generateCircleImagePath(url: String?, size: Int): String =
        Uri.parse(url.orEmpty()).buildUpon().appendQueryParameter("crop", "circle").appendQueryParameter("width", size.toString()).build().toString()
}
