package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.ui.fragments.MBFragment

/** Shown while the list of networks is sent to the member's email. */
class ExternalNetworkListSendingFragment : MBFragment() {
    /** Leaves the screen once the list is sent. */
    fun performOutro() = FragmentNavigator.handleBackPressed()
}
