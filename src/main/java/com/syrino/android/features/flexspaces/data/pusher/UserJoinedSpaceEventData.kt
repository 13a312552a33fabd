package com.syrino.android.features.flexspaces.data.pusher

import com.google.gson.annotations.SerializedName

/** A realtime "user joined space" event: the space that has a new member. */
class UserJoinedSpaceEventData(@SerializedName("space_id") val spaceId: Long = 0)
