package com.syrino.android.ui.components

/** The model of a check box row. */
class CheckBoxModel
