package com.syrino.android.features.media.video

import android.app.Activity
import android.content.Intent
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.models.VideoSource
import com.syrino.android.ui.utils.DialogUtil

/** Starts the video player. */
object VideoManager {
    const val KEY_VIDEO_SOURCE = "video_source"

    @JvmStatic
    fun createPlayerIntent(source: VideoSource): Intent = createPlayerIntent(source, resolvePlaybackTarget(source))

    /** The screen that plays [source]: this build's player, for every kind of video. */
    @JvmStatic
    fun resolvePlaybackTarget(source: VideoSource): Class<out Activity> = VideoPlayerActivity::class.java

    @JvmStatic
    fun createPlayerIntent(source: VideoSource, target: Class<out Activity>): Intent =
        Intent(com.syrino.android.contexts.MBApplication.context, target).putExtra(KEY_VIDEO_SOURCE, source)

    /** Plays the network's latest video, from where the member left off. */
    fun playLatest(activity: MainActivity) =
        NetworkPresenter.fetchLatestVideo(activity, { activity.startActivity(createPlayerIntent(it)) }, { DialogUtil.showError(it) })
}
