package com.syrino.android.ui.compose.components.popups

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether a popup layout still shows; dismiss() hides it. */
class PopupLayoutState {
    var isVisible by mutableStateOf(true)
        private set

    fun dismiss() {
        isVisible = false
    }
}
