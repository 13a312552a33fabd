package com.syrino.android.features.onboarding.internal.screens.user.membershipstatus.components

import android.view.View

/** A step of the member's membership status; no screen of the app shows it yet. */
class InternalMembershipStatusStepComponent(val rootView: View)
