package com.syrino.android.ui.components.subcomponent.title

/** The model of a badge item in a title bar's gutter. */
class BadgeGutterModel
