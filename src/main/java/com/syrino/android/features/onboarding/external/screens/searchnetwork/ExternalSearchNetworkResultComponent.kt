package com.syrino.android.features.onboarding.external.screens.searchnetwork

import android.view.View

/** A network found by an onboarding search; no screen of the app shows it yet. */
class ExternalSearchNetworkResultComponent(val rootView: View)
