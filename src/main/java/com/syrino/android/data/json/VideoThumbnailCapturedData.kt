package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName

/** Realtime news that a thumbnail was taken for the video asset [externalAssetId]. */
class VideoThumbnailCapturedData(
    @SerializedName("external_asset_id") val externalAssetId: String = "",
    @SerializedName("thumbnail_url") val thumbnailUrl: String = "",
)
