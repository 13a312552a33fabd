package com.syrino.android.features.onboarding.external.screens

import com.syrino.android.app.navigation.FragmentNavigator

/** The network-name step; going forward leads to describing oneself. */
class ExternalNetworkNameFragmentModel {
    fun goForward() = FragmentNavigator.showFragment(ExternalNetworkCategoryFragment())
}
