package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel

/** An image loaded from a URL, its corners rounded one by one. */
class AsyncRoundedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ShapeableImageView(context, attrs) {
    fun load(url: String?) { load(url) {} }

    fun setImageUrl(url: String?) = load(url)

    /** Lets the background be changed without touching other views sharing its drawable. */
    fun mutateBackground(mutate: Boolean) { if (mutate) background?.mutate() }

    fun setCornerRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        shapeAppearanceModel = ShapeAppearanceModel.builder().setTopLeftCornerSize(topLeft).setTopRightCornerSize(topRight)
            .setBottomRightCornerSize(bottomRight).setBottomLeftCornerSize(bottomLeft).build()
    }
}
