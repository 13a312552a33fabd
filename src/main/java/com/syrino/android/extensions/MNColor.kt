package com.syrino.android.extensions

import androidx.annotation.ColorRes
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.contexts.MBApplication

/** The colour resource [dark] in the dark theme, [light] in the light one. */
fun ifDarkLight(@ColorRes dark: Int, @ColorRes light: Int): MNColor =
    MNColor(MNColor.fromArgb(MBApplication.context.getColor(dark)).dark, MNColor.fromArgb(MBApplication.context.getColor(light)).light)
