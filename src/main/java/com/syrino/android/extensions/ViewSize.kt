/*
 * Sums a view's horizontal margins and padding and sets its size.
 */
package com.syrino.android.extensions

import android.view.View
import android.view.ViewGroup

fun View.totalHorizontalMargins(): Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.leftMargin + it.rightMargin } ?: 0

val View.totalHorizontalPadding: Int get() = paddingLeft + paddingRight

/** Sets the view's height and width (height first). */
fun View.updateDimensions(height: Int, width: Int) {
    // Missing layout params are created fresh; reassigning layoutParams makes the view lay itself
    // out again.
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, height)).apply { this.height = height; this.width = width }
}
