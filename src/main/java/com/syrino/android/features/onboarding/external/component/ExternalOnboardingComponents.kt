package com.syrino.android.features.onboarding.external.component

import android.view.View

// Components no screen of the app shows yet: each is its view, read through its binding.
class ExternalOnboardingFooterComponent(val rootView: View)
class ExternalOnboardingHeaderComponent(val rootView: View)
class ExternalSignedInAsComponent(val rootView: View)
class ExternalSocialSignInButtonComponent(val rootView: View)
