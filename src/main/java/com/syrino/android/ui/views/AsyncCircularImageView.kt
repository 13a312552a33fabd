/*
 * Shows a URL's image clipped to a circle: the shape is fixed once at construction, and load and
 * setAvatarUrl both hand the URL to Coil.
 */
package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel

/** A round image loaded from a URL. */
class AsyncCircularImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ShapeableImageView(context, attrs) {
    /**
     * A relative corner size of 0.5 rounds each corner by half the view's size, so a square view
     * draws as a circle.
     */
    init { shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(RelativeCornerSize(0.5f)).build() }

    /**
     * The trailing empty request block makes this call resolve to Coil's two-argument
     * ImageView.load extension, not back to this member.
     */
    fun load(url: String?) { load(url) {} }

    fun setAvatarUrl(url: String?) = load(url)
}
