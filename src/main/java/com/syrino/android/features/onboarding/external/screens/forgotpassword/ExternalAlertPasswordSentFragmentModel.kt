package com.syrino.android.features.onboarding.external.screens.forgotpassword

import com.syrino.android.features.onboarding.external.models.ExternalOnboarding

/** After a password reset was sent: the member signs in again. */
class ExternalAlertPasswordSentFragmentModel {
    var isSubmitting = false

    fun performSignIn() { ExternalOnboarding.step.value = ExternalOnboarding.Step.LOG_IN }
}
