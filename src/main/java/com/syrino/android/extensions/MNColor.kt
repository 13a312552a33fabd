package com.syrino.android.extensions

import androidx.annotation.ColorRes

/** The colour resource for views: [light], as Theme.App draws views light in night mode too; [dark] is the night one. */
@ColorRes
@Suppress("UNUSED_PARAMETER")
fun ifDarkLight(@ColorRes dark: Int, @ColorRes light: Int): Int = light
