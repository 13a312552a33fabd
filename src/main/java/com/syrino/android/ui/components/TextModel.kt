package com.syrino.android.ui.components

/** The model of a legacy text component. */
class TextModel
