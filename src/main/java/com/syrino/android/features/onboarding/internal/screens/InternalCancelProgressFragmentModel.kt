package com.syrino.android.features.onboarding.internal.screens

import com.syrino.android.app.navigation.FragmentNavigator

/** Confirms leaving onboarding part way; going back returns to the step the member was on. */
class InternalCancelProgressFragmentModel {
    fun goBack() = FragmentNavigator.handleBackPressed()
}
