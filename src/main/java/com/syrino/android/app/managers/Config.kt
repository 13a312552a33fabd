package com.syrino.android.app.managers

import com.syrino.android.contexts.MBApplication

/** Facts about the device. */
object Config {
    @JvmStatic
    fun getScreenWidth(): Int = MBApplication.context.resources.displayMetrics.widthPixels
}
