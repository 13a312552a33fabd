package com.syrino.android.app.analytics

import java.io.Serializable

/** Where a screen was opened from, passed in its arguments for its analytics events. */
class AnalyticsContext : Serializable
