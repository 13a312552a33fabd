package com.syrino.android.ui.components.subcomponent.title

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The model of a button in a title bar's gutter; busy while its request runs. */
class ButtonGutterModel {
    var isBusy by mutableStateOf(false)
        private set

    fun markBusy(busy: Boolean) { isBusy = busy }
    fun markIdle() { isBusy = false }
}
