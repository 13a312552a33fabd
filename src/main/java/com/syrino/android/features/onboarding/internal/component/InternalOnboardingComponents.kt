package com.syrino.android.features.onboarding.internal.component

import android.view.View

// Components no screen of the app shows yet: each is its view, read through its binding.
class CancelProgressComponent(val rootView: View)
class InternalOnboardingFooterComponent(val rootView: View)
class InternalOnboardingHeaderComponent(val rootView: View)
