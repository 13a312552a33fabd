package com.syrino.android.features.invite.components

import android.view.View

// Components no screen of the app shows yet: each is its view, read through its binding.
class AmbassadorSummaryComponent(val rootView: View)
class ClipboardFieldComponent(val rootView: View)
class RewardStatusComponent(val rootView: View)
