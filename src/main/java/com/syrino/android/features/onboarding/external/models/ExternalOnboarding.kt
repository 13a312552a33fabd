package com.syrino.android.features.onboarding.external.models

import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentManager
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy

/** The onboarding flow MainActivity shows, step by step, until it ends on the main screen. */
object ExternalOnboarding {
    enum class Step { SPLASH, CHOOSER, SIGN_UP, LOG_IN, MEMBERSHIP_STATUS, MAIN }

    @JvmField val step = mutableStateOf(Step.SPLASH)

    @JvmField val navigator = Navigator()

    class Navigator {
        fun beginStrategy(strategy: ExternalOnboardingStrategy) {
            step.value = when (strategy) {
                ExternalOnboardingStrategy.COMPLETION -> Step.MAIN
                ExternalOnboardingStrategy.MEMBERSHIP_STATUS -> Step.MEMBERSHIP_STATUS
                ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT -> Step.CHOOSER.also {
                    MBApplication.mainActivity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }
    }
}
