package com.syrino.android.features.live.data

import com.google.gson.annotations.SerializedName

/** A member at a live event. */
class LiveAttendeeData(@SerializedName("id") val id: Long = 0, @SerializedName("name") val name: String = "")
