/*
 * Logs the complete-video analytics event once per observer instance, on the first status whose
 * percentWatched reaches the configured trigger percentage; after that the flag ends every update
 * early, so seeking back and watching again never logs a second time.
 */
package com.syrino.android.features.media.video.observers

import com.syrino.android.app.analytics.CompleteVideoAnalyticsEventModel
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.data.models.VideoSource
import com.syrino.android.data.models.VideoStatus
import com.syrino.android.presenters.utils.SubscriptionHandler

class VideoAnalyticsObserver(
    source: VideoSource
) : VideoObserver(source) {

    private var hasLoggedCompletion = false

    override fun update(handler: SubscriptionHandler, status: VideoStatus) {
        if (hasLoggedCompletion) return

        if (status.percentWatched >= AppConfig.getVideoCompletionTriggerPercentage()) {
            hasLoggedCompletion = true
            CompleteVideoAnalyticsEventModel(source).logEvent()
        }
    }
}
