package com.syrino.android.features.onboarding.external.models

import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentManager
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkRouter
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.features.payments.screens.ProductListPopup
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import errorhandlers.LoggingErrorHandler

/** The onboarding flow MainActivity shows, step by step, until it ends on the main screen. */
object ExternalOnboarding {
    enum class Step { SPLASH, CHOOSER, SIGN_UP, LOG_IN, MEMBERSHIP_STATUS, MAIN }

    @JvmField val step = mutableStateOf(Step.SPLASH)

    @JvmField val navigator = Navigator()

    /** Onboarding is showing until it reaches the main screen. */
    @JvmStatic val isActive get() = step.value != Step.MAIN

    /** What sign-up starts from, e.g. an invite's recipient. */
    object userCredentials {
        var firstName = ""
        var lastName = ""
        var email = ""
        var inviteToken = ""
        var invitedUserRole = ""
        var skipNetworkPayment = false
    }

    class Navigator {
        fun beginNetworkSignUp() { step.value = Step.SIGN_UP }

        fun beginCompletion() = beginStrategy(ExternalOnboardingStrategy.COMPLETION)

        /** What the bundle's plans are; onDone is told it was shown. */
        fun launchPlanAbout(onDone: MNConsumer<in Boolean>, bundle: BundleData) {
            FragmentNavigator.showFragment(ProductListPopup.forBundle(bundle, bundle.suggestedPlan))
            onDone.accept(true)
        }

        fun beginStrategy(strategy: ExternalOnboardingStrategy) {
            step.value = when (strategy) {
                ExternalOnboardingStrategy.COMPLETION -> Step.MAIN
                ExternalOnboardingStrategy.MEMBERSHIP_STATUS -> Step.MEMBERSHIP_STATUS
                ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT -> Step.CHOOSER.also {
                    MBApplication.mainActivity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
            // A link kept while onboarding went on (a session to open first, or a sign-up) now opens, after what the
            // step that completed has queued (a retried boot's error screen closing).
            if (strategy == ExternalOnboardingStrategy.COMPLETION)
                AppUtil.runOnUiThread { DeepLinkRouter.handleDeferredLink(LoggingErrorHandler(9), false, false) }
        }
    }
}
