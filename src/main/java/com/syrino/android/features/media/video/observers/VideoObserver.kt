package com.syrino.android.features.media.video.observers

import com.syrino.android.data.models.VideoSource
import com.syrino.android.data.models.VideoStatus
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Follows the playback of [source], told of each status change. */
abstract class VideoObserver(protected val source: VideoSource) {
    abstract fun update(handler: SubscriptionHandler, status: VideoStatus)
}
