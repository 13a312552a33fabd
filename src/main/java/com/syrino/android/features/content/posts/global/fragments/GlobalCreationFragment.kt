package com.syrino.android.features.content.posts.global.fragments

import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.ui.fragments.MBFragment

/** Creating content from outside a space: the space it goes to is picked first. */
class GlobalCreationFragment : MBFragment() {
    val viewModel = ViewModel()

    class ViewModel {
        var selectedSpace: SolmeBex? = null
        val hasSelectedSpace: Boolean get() = selectedSpace != null
    }
}
