package com.syrino.android.ui.utils

import android.view.View

object AnimationHelper {
    /** Fades [view] out, leaving it invisible (at full alpha for when it shows again). */
    @JvmStatic
    fun fadeOut(view: View) {
        view.animate().alpha(0f).setDuration(300).withEndAction { view.visibility = View.INVISIBLE; view.alpha = 1f }
    }
}
