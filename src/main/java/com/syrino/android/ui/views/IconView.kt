package com.syrino.android.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The app's tinted icon. */
class IconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    /** Sizes the icon [dp] wide and high. */
    fun setIconSize(dp: Int) {
        val px = (dp * resources.displayMetrics.density).toInt()
        layoutParams = (layoutParams ?: android.view.ViewGroup.LayoutParams(px, px)).apply { width = px; height = px }
    }
}
