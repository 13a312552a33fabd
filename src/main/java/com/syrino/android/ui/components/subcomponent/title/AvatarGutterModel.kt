package com.syrino.android.ui.components.subcomponent.title

/** The model of a avatar item in a title bar's gutter. */
class AvatarGutterModel
