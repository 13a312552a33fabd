package com.syrino.android.extensions

import android.content.res.Configuration
import androidx.annotation.ColorRes
import com.syrino.android.contexts.MBApplication

/** The colour resource [dark] in night mode, else [light]. */
@ColorRes
fun ifDarkLight(@ColorRes dark: Int, @ColorRes light: Int): Int {
    val mode = MBApplication.context.resources.configuration.uiMode
    return iff(mode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES, dark, light)
}
