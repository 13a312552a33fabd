package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An announcement made to the network, as the server sends it: who made it and what it says. */
class AnnouncementData(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("creator") val creator: MemberData,
) : Serializable
