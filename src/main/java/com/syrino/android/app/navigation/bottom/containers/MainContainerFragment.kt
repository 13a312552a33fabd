package com.syrino.android.app.navigation.bottom.containers

import androidx.fragment.app.Fragment
import com.syrino.android.ui.screens.PlaceholderFragment

/** A main tab's container; it shows a placeholder until the tab's screen comes. */
class MainContainerFragment : Fragment() {
    companion object {
        fun createDefaultFragment(): Fragment = PlaceholderFragment()
    }
}
