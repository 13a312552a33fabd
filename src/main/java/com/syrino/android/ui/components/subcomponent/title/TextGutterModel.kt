package com.syrino.android.ui.components.subcomponent.title

/** The model of a text item in a title bar's gutter. */
class TextGutterModel
