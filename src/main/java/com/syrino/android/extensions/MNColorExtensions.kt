package com.syrino.android.extensions

import com.syrino.android.app.models.colors.MNColor

/** [dark] in the dark theme, [light] in the light one. */
fun ifDarkLight(dark: MNColor, light: MNColor): MNColor = MNColor(dark.dark, light.light)

@JvmName("ifDarkLightOf")
fun MNColor.ifDarkLight(light: MNColor): MNColor = ifDarkLight(this, light)
