package com.syrino.android.app.analytics.json.body

/** One structured analytics event: what was done to which object, in which space. */
data class EventLogBody(
    val eventName: String,
    val action: String,
    val objectType: String,
    val objectId: String,
    val spaceId: Long,
)
