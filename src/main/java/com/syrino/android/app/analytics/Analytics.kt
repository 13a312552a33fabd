package com.syrino.android.app.analytics

import com.syrino.android.app.analytics.json.body.EventLogBody
import timber.log.Timber

/** Action names of structured analytics events. */
enum class Action(val action: String) { CLICK("click") }

/** Object types of structured analytics events. */
enum class ObjectType(val type: String) { POST("post") }

/** Structured analytics events; with no analytics service in this build they go to the log, as LegacyAnalytics does. */
object Analytics {
    @JvmStatic
    fun logEvent(body: EventLogBody) = Timber.i("Event %s", body)
}
