package com.syrino.android.features.media.video

import android.content.Intent
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.contexts.MainActivity
import com.syrino.android.data.models.VideoSource
import com.syrino.android.ui.utils.DialogUtil

/** Starts the video player. */
object VideoManager {
    const val KEY_VIDEO_SOURCE = "video_source"

    @JvmStatic
    fun createPlayerIntent(source: VideoSource): Intent =
        Intent(com.syrino.android.contexts.MBApplication.context, VideoPlayerActivity::class.java).putExtra(KEY_VIDEO_SOURCE, source)

    /** Plays the network's latest video, from where the member left off. */
    fun playLatest(activity: MainActivity) =
        NetworkPresenter.fetchLatestVideo(activity, { activity.startActivity(createPlayerIntent(it)) }, { DialogUtil.showError(it) })
}
