package com.syrino.android.ui.dialogs.compose

import androidx.compose.runtime.Composable

/** A popup whose body is drawn by [Content]. */
abstract class BaseComposePopup {
    @Composable
    abstract fun Content()
}
