package com.syrino.android.features.indicators.api

import com.google.gson.annotations.SerializedName

/** What is new for the member in one space. */
class Indicators(@SerializedName("space_id") val spaceId: Long = 0, @SerializedName("has_any_activity") val hasAnyActivity: Boolean = false)
