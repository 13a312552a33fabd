package com.syrino.android.features.bottomtabs.api

/** The screen is shown within the feed tab. */
annotation class FeedNavigation
