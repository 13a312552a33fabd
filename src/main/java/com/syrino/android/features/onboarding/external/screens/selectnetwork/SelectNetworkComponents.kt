package com.syrino.android.features.onboarding.external.screens.selectnetwork

import android.view.View

// Components no screen of the app shows yet: each is its view, read through its binding.
class ExternalAddANetworkComponent(val rootView: View)
class ExternalNetworkListItemComponent(val rootView: View)
