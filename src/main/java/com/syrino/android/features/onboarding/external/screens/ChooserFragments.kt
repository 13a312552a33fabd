package com.syrino.android.features.onboarding.external.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding.Step
import com.syrino.android.ui.fragments.MBFragment

/** The onboarding chooser: sign up, log in or skip to the main screen. */
class ExternalChooserComposeFragment : MBFragment() {
    fun choose(index: Int) {
        ExternalOnboarding.step.value = when (index) { 0 -> Step.SIGN_UP; 1 -> Step.LOG_IN; else -> return ExternalOnboarding.navigator.beginCompletion() }
    }
}

/** The splash running into the chooser. */
class SplashChooserTransitionFragment : MBFragment() {
    /** What it runs: its strategy moves onboarding forward. */
    inner class ViewModel { val strategy get() = this@SplashChooserTransitionFragment }

    val viewModel = ViewModel()

    /** The chooser has been reached, so its buttons work. */
    var reached by mutableStateOf(false)
        private set

    /** The transition reached the chooser: onboarding moves on to it. */
    fun goForward() {
        reached = true
        ExternalOnboarding.step.value = Step.CHOOSER
    }
}
