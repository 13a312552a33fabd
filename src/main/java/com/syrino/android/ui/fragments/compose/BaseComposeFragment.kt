package com.syrino.android.ui.fragments.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModel
import com.syrino.android.ui.fragments.MBFragment

/** A screen drawn in Compose: its Screen, with the title slot handed in as its top bar. */
abstract class BaseComposeFragment<VM : ViewModel> : MBFragment() {
    abstract val viewModel: VM

    open fun canScrollUp() = false
    open fun canScrollDown() = false
    open var canSwipeToDismiss = true
    /** Whether the screen may be left now. */
    open fun canNavigate() = true

    @Composable
    open fun TitleComponentSlot() {}

    @Composable
    abstract fun Screen(content: (@Composable () -> Unit)?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { Screen { TitleComponentSlot() } } }
}
