/*
 * Sends watch progress to the server through NetworkPresenter.recordVideoProgress with the
 * source's post and tracking ids, the playhead in seconds and the percent watched, but only once
 * the duration is known and the state is not 0, 100 or 900.
 */
package com.syrino.android.features.media.video.observers

import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.VideoSource
import com.syrino.android.data.models.VideoStatus
import com.syrino.android.extensions.isEqualAny
import com.syrino.android.presenters.utils.SubscriptionHandler
import timber.log.Timber

class ProgressObserver(
    source: VideoSource
) : VideoObserver(source) {

    private val updateFrequency = AppConfig.getVideoProgressFrequency()

    override fun update(handler: SubscriptionHandler, status: VideoStatus) {
        // Skip while initializing (0), fetching the stream (100) or in error (900)
        if (!status.isDurationKnown || status.state.isEqualAny(
                0,
                100,
                900
            )) {

            return
        }

        // Always report when paused (12) or ended (20)
        val isState = status.state.isEqualAny(
            12,
            20
        )

        // Paused and ended statuses always report. With a frequency of 10, playheads 30 and 40
        // report and 31 does not; a frequency of 0 or less turns periodic reports off.
        if (isState || updateFrequency > 0 && status.playhead % updateFrequency == 0) {
            val percentage = status.percentWatched
            Timber.d("Updating Video Progress to Server ($percentage Watched)")

            NetworkPresenter.recordVideoProgress(
                null,
                source.postId,
                source.videoTrackingId,
                status.playhead,
                percentage,
                {}, {}
            )
        }
    }
}
