package com.syrino.android.extensions

import androidx.annotation.ColorInt
import com.syrino.android.ui.views.IconView

/** Tints the icon with [color]. */
fun IconView.paintColor(@ColorInt color: Int) = setColorFilter(color)
