package com.syrino.android.data.constants

/** How a three-column row shares its width: the left, center and right columns' weights. */
enum class ColumnWidth(private val left: Float, private val center: Float, private val right: Float) {
    EQUAL(1f, 1f, 1f), WIDE_CENTER(1f, 2f, 1f), WIDE_LEFT(2f, 1f, 1f);

    companion object {
        @JvmStatic fun getLeftWeight(width: ColumnWidth) = width.left
        @JvmStatic fun getCenterWeight(width: ColumnWidth) = width.center
        @JvmStatic fun getRightWeight(width: ColumnWidth) = width.right
    }
}
