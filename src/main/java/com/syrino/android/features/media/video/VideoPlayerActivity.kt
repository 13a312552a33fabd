package com.syrino.android.features.media.video

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.kaltura.upload.VideoSourceFetcher
import com.syrino.android.data.models.VideoSource
import com.syrino.android.features.media.video.observers.PlayerListener
import com.syrino.android.features.media.video.observers.ProgressObserver
import com.syrino.android.features.media.video.observers.VideoAnalyticsObserver
import com.syrino.android.features.media.video.players.BasePlayer
import com.syrino.android.features.media.video.players.ExoPlayerProxy
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.fragments.MBFragment

/** Full-screen video player: shows the VideoPlayerFragment for the intent's video source. */
class VideoPlayerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoadingDialog.host = this
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, VideoPlayerFragment().apply {
                arguments = bundleOf(VideoManager.KEY_VIDEO_SOURCE to intent.getSerializableExtra(VideoManager.KEY_VIDEO_SOURCE))
            }).commitNow()
        }
    }

    // While the player is open, the buffering spinner stands over it.
    override fun onDestroy() { if (LoadingDialog.host === this) LoadingDialog.host = null; super.onDestroy() }
}

/**
 * Plays a video with ExoPlayer from where the member left off, after fetching that and, for a
 * hosted video, a fresh streaming URI; progress goes to the server and completion to analytics.
 */
class VideoPlayerFragment : MBFragment() {
    var player: BasePlayer? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { setBackgroundColor(Color.BLACK) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val source = requireArguments().getSerializable(VideoManager.KEY_VIDEO_SOURCE) as VideoSource
        VideoSourceFetcher(source, this, 0).accept({
            VideoSourceFetcher(source, this, 1).accept({
                if (this.view === view) player = ExoPlayerProxy(this, this, source,
                    PlayerListener(this, listOf(ProgressObserver(source), VideoAnalyticsObserver(source))))
                    .apply { initializePlayer(source.playhead, null, null) }
            }, { ToastUtil.showError(it); activity?.finish() })
        }, null)
    }

    // Playback stops when the player leaves the screen (Home, another app).
    override fun onStop() {
        player?.pause()
        super.onStop()
    }

    override fun onDestroyView() {
        player?.run { shutdownPlayer(null); destroyPlayer() }
        // The buffering spinner is closed with the player.
        LoadingDialog.close()
        super.onDestroyView()
    }
}
