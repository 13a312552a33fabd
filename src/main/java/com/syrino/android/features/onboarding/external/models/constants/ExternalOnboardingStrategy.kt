package com.syrino.android.features.onboarding.external.models.constants

/**
 * Where onboarding heads: COMPLETION ends it on the main screen, MEMBERSHIP_STATUS shows the member's standing,
 * ACCOUNT_MANAGEMENT goes back to choosing how to sign in (another account, or after the account is closed).
 */
enum class ExternalOnboardingStrategy { COMPLETION, MEMBERSHIP_STATUS, ACCOUNT_MANAGEMENT }
