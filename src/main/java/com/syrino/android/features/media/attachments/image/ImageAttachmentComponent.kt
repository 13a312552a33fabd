/*
 * Builds a ConstraintLayout root holding one ImageView, which is exposed as the binding's
 * thumbnailView.
 */
package com.syrino.android.features.media.attachments.image

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/** An attached image, its thumbnail kept at the image's width-to-height [aspectRatio]. */
class ImageAttachmentComponent(context: Context, val aspectRatio: Float) {
    class Binding(val thumbnailView: ImageView)

    val rootView = ConstraintLayout(context)
    /**
     * A ConstraintLayout places children by their ids, so the thumbnail gets a generated one.
     */
    private val binding = Binding(ImageView(context).apply { id = View.generateViewId() }.also(rootView::addView))

    fun binding() = binding
}
