package com.syrino.android.features.onboarding.external.component

/** The "signed in as" row: the name of the member signed in. */
class ExternalSignedInAsModel(val name: String?)
