/*
 * Shows a member's picture in a ThumbnailView added as this frame's only child; setSize turns dp
 * into a square pixel size.
 */
package com.syrino.android.ui.views

import android.content.Context
import com.syrino.android.features.media.views.ThumbnailView

/** A member's picture, [setSize] dp square. */
class AvatarView(context: Context) : android.widget.FrameLayout(context) {
    private val image = ThumbnailView(context).also(::addView)

    /**
     * Truncates dp times density, so 40 dp at density 2.625 gives 105 px.
     */
    fun setSize(dp: Int) = (dp * resources.displayMetrics.density).toInt().let { image.layoutParams = LayoutParams(it, it) }

    fun setAvatarUrl(url: String?) = image.loadThumbnail(url)
}
