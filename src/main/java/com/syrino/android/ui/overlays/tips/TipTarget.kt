package com.syrino.android.ui.overlays.tips

import android.view.View

/** What a tip points at: a view on the screen. */
class TipTarget private constructor(val view: View) {
    companion object {
        @JvmStatic
        fun fromView(view: View) = TipTarget(view)
    }
}
