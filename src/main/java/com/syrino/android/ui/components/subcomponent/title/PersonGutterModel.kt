package com.syrino.android.ui.components.subcomponent.title

/** The model of a person item in a title bar's gutter. */
class PersonGutterModel
