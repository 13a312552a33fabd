package com.syrino.android.features.indicators.data

import com.google.gson.annotations.SerializedName

/** A realtime "new coursework" event: the space whose course has new work. */
class NewCourseworkEventData(@SerializedName("space_id") val spaceId: Long = 0)
