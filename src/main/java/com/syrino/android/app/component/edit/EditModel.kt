package com.syrino.android.app.component.edit

/** A text field's model: its text and the error shown under it on the left. */
class EditModel {
    var text = ""
    var leftMessageError: String? = null
    val hasError: Boolean get() = leftMessageError != null

    fun clearLeftMessageErrorAndSignal() { leftMessageError = null }
}
