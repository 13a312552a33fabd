package com.syrino.android.ui.components.subcomponent.title

import androidx.annotation.DrawableRes

/** The model of a icon item in a title bar's gutter; the drawer icon opens the side drawer. */
class IconGutterModel(@DrawableRes val icon: Int = 0, val isDrawerIcon: Boolean = false)
