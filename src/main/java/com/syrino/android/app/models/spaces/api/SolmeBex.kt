package com.syrino.android.app.models.spaces.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A flex space ("SolmeBex"). */
class SolmeBex(val id: Long = 0, val name: String? = null, val subtitle: String = "") : Serializable {
    /** The member asked to join and the space has not answered yet. */
    var isHasPendingInviteRequest = false

    @SerializedName("is_joined") var isJoined = false

    @SerializedName("light_avatar_url") var lightAvatarUrl = ""
}
