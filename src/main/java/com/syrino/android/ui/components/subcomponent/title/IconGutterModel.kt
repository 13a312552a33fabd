package com.syrino.android.ui.components.subcomponent.title

/** The model of a icon item in a title bar's gutter. */
class IconGutterModel
