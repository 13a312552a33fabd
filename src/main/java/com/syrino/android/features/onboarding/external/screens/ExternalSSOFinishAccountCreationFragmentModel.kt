package com.syrino.android.features.onboarding.external.screens

/** The last step of an account made through single sign-on: the member's name; Done submits it. */
class ExternalSSOFinishAccountCreationFragmentModel(private val onSubmit: () -> Unit) {
    fun submit() = onSubmit()
}
