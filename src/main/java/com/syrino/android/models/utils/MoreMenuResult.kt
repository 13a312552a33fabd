package com.syrino.android.models.utils

/** What a more-menu did, told to the screen that opened it: 0 cancelled, 1 done, 7 deleted. */
class MoreMenuResult private constructor(val code: Int) {
    companion object {
        @JvmStatic
        fun create(code: Int) = MoreMenuResult(code)
    }
}
