package com.syrino.android.features.onboarding.external.screens.start.splash

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.app.managers.App
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.presenters.utils.SubscriptionHandler
import features.onboarding.ExternalSplashBootCallback

/** The splash step: runs the boot and, unless the boot reroutes, moves on to the chooser. */
class ExternalSplashFragmentModel {
    val splashModel = SplashModel()

    fun boot(handler: SubscriptionHandler) = App.continueBoot(handler, ExternalSplashBootCallback(this, 0))

    /** Moves on from the splash; a boot that ends after the member has left it keeps the step they are on. */
    fun goForward() { if (ExternalOnboarding.step.value == ExternalOnboarding.Step.SPLASH) ExternalOnboarding.step.value = ExternalOnboarding.Step.CHOOSER }

    /** The splash's loading state: fades out once the boot has loaded. */
    class SplashModel {
        var fading by mutableStateOf(false)
            private set

        fun beginFade() { fading = true }
    }
}
