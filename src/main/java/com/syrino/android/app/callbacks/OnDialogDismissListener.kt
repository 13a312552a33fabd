package com.syrino.android.app.callbacks

/** Told when a dialog or the screen shown in its place has gone. */
fun interface OnDialogDismissListener {
    fun onDialogDismissed()
}
