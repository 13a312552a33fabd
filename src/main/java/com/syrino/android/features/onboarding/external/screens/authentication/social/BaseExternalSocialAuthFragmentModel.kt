package com.syrino.android.features.onboarding.external.screens.authentication.social

import androidx.compose.runtime.getValue
import app.callbacks.ActionConsumer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syrino.android.R
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import rk.SocialAuthConsumer
import standins.SocialSignIn

/**
 * Sign-up or log-in with a social account: the provider vouches for the account, the app's server
 * opens a session for it, and the member's standing decides where onboarding goes next.
 */
class BaseExternalSocialAuthFragmentModel(val handler: SubscriptionHandler) {
    var isAuthenticating by mutableStateOf(false)

    fun authenticate() {
        isAuthenticating = true
        SocialSignIn.requestAccount { account ->
            if (account == null) {
                isAuthenticating = false
                ToastUtil.showNeutral(R.string.social_sign_in_refused)
                return@requestAccount
            }
            // A network with paid memberships has a member's membership validated.
            AppSession.signInWithSocial(handler, account.provider, account.token, ActionConsumer(this, Network.current().paidMembership, 2))
        }
    }

    /** The step after signing in: a member is done, anyone else sees their membership status. */
    fun goForward() = SocialAuthConsumer(this, 0).accept(null)

    fun goBack() { ExternalOnboarding.step.value = ExternalOnboarding.Step.CHOOSER }

    fun beginStrategy(strategy: ExternalOnboardingStrategy) = ExternalOnboarding.navigator.beginStrategy(strategy)
}
