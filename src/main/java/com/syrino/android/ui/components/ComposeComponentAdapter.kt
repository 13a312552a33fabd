package com.syrino.android.ui.components

import androidx.compose.runtime.Composable

/** A component whose view is the given composable [content]. */
open class ComposeComponentAdapter(val content: @Composable () -> Unit)
