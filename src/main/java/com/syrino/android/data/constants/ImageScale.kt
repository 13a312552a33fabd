/*
 * Picks one of two image scaling modes, FIT or CROP.
 */
package com.syrino.android.data.constants

enum class ImageScale {
    FIT,
    CROP,
}
