package com.syrino.android.ui.fragments

import androidx.fragment.app.Fragment

/** The app's screen: a fragment that MainActivity shows through FragmentNavigator. */
abstract class MBFragment : Fragment() {
    /** A popup screen is dismissed or backed out of, rather than opening the drawer. */
    open val isPopupNavigation: Boolean get() = false
}
