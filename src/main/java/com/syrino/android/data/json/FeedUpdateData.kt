package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** A realtime "feed updated" payload: the space whose feed has new posts. */
class FeedUpdateData(@SerializedName("space_id") val spaceId: Long = 0)
