package com.syrino.android.features.onboarding.external.screens.start.splash.components

import android.view.View

// Components no screen of the app shows yet: each is its view, read through its binding.
class ExternalSplashBrandedMightyComponent(val rootView: View)
class ExternalSplashBrandedProComponent(val rootView: View)
class ExternalSplashMightyComponent(val rootView: View)
class ExternalSplashProComponent(val rootView: View)
