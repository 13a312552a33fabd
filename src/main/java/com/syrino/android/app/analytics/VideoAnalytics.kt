/*
 * Video player analytics: each model sends a GA event under the category video, with its own
 * action and the video's post id as the label.
 */
package com.syrino.android.app.analytics

import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.data.models.VideoSource

enum class ClickEvent { VIDEO_PLAYER_CAPTIONS_ON_BUTTON, VIDEO_PLAYER_CAPTIONS_OFF_BUTTON }

enum class PlayVideoEvent { VIDEO_PLAYER_WITH_CAPTIONS, VIDEO_PLAYER_WITHOUT_CAPTIONS }

/** A video player event, labelled with the video's post. */
open class VideoAnalyticsEventModel(private val action: String, private val source: VideoSource) {
    /**
     * The post id becomes the label as text, so post 42 gives the label "42".
     */
    fun logEvent() = LegacyAnalytics.sendGAEvent("video", action, source.postId.toString())
}

/**
 * The enum name, lowercased, is the action: VIDEO_PLAYER_CAPTIONS_ON_BUTTON becomes
 * video_player_captions_on_button.
 */
class ClickVideoCaptionsAnalyticsEventModel(event: ClickEvent, source: VideoSource) : VideoAnalyticsEventModel(event.name.lowercase(), source)

class PlayVideoAnalyticsEventModel(event: PlayVideoEvent, source: VideoSource) : VideoAnalyticsEventModel(event.name.lowercase(), source)

/**
 * Completion uses the fixed action complete_video.
 */
class CompleteVideoAnalyticsEventModel(source: VideoSource) : VideoAnalyticsEventModel("complete_video", source)
