package com.syrino.android.ui.components.subcomponent.title

/** The model of a button item in a title bar's gutter. */
class ButtonGutterModel
