package com.syrino.android.features.feed.components.polls

import android.view.View

/** A poll choice's share of the votes; no screen of the app shows it yet. */
class PollPercentageComponent(val rootView: View)
