package com.syrino.android.features.media.video.observers

import com.syrino.android.data.models.VideoStatus
import com.syrino.android.presenters.utils.SubscriptionHandler

/** Hands each status change of a player to its observers. */
class PlayerListener(private val handler: SubscriptionHandler, private val observers: List<VideoObserver>) {
    fun onStatusChanged(status: VideoStatus) = observers.forEach { it.update(handler, status) }
}
