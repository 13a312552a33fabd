package com.syrino.android.features.feed.components.events

import android.view.View

/** An event card's RSVP row; no screen of the app shows it yet. */
class EventRSVPComponent(val rootView: View)
