package com.syrino.android.data.constants

/**
 * Width divided by height.
 */
enum class AspectRatio(val ratio: Float) {
    SQUARE(1f),
    HD(16f / 9f),
}
