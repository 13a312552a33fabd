package com.syrino.android.app.models.spaces.api

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.models.Tag

/** A live event going on in a space ([parentTag]): how many are in it. */
class LiveSpace(@SerializedName("parent_tag") val parentTag: Tag = Tag(), @SerializedName("member_count") val memberCount: Int = 0,
                @SerializedName("is_transmitting") val isTransmitting: Boolean = false,
                @SerializedName("remaining_invites_count") val remainingInvitesCount: Int = 0) : java.io.Serializable
