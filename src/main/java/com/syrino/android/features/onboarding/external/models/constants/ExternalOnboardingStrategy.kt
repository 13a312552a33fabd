package com.syrino.android.features.onboarding.external.models.constants

/** Where onboarding heads: COMPLETION ends it on the main screen, MEMBERSHIP_STATUS shows the member's standing. */
enum class ExternalOnboardingStrategy { COMPLETION, MEMBERSHIP_STATUS }
