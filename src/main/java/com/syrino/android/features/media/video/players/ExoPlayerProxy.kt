/*
 * Plays a VideoSource with Media3 ExoPlayer in a PlayerView and turns player events into the
 * status states kept by the base class. initializePlayer has to run first: it registers the
 * listener, calls prepareAndCue to set the media source and cue the start position, and then
 * builds the MediaSession that destroyPlayer later releases. While the video plays, each READY
 * event starts a one-second loop on the main handler that refreshes the playhead and fills in the
 * duration once the player knows it. A source error on a 'video/mighty' source refetches the
 * streaming URI and prepares the player again from zero, and each caption toggle is saved as a
 * preference and logged.
 */
package com.syrino.android.features.media.video.players

import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.fragment.app.Fragment
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLivePlaybackSpeedControl
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.session.MediaSession
import androidx.media3.ui.PlayerView
import com.syrino.android.app.analytics.ClickEvent
import com.syrino.android.app.analytics.ClickVideoCaptionsAnalyticsEventModel
import com.syrino.android.app.analytics.PlayVideoAnalyticsEventModel
import com.syrino.android.app.analytics.PlayVideoEvent
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.time.TimeKeeper
import com.syrino.android.data.constants.MimeType
import com.syrino.android.data.models.VideoSource
import com.syrino.android.extensions.isNotBlankOrNull
import com.syrino.android.features.media.video.observers.PlayerListener
import com.syrino.android.models.configs.SharedPrefsConfig
import com.syrino.android.models.utils.SharedPrefUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.LoadingDialog
import timber.log.Timber

@OptIn(UnstableApi::class)
class ExoPlayerProxy(
    handler: SubscriptionHandler,
    fragment: Fragment,
    source: VideoSource,
    listener: PlayerListener
) : BasePlayer(handler, fragment, source, listener) {

    /**
     * Built together with the class, before initializePlayer runs. Text tracks start disabled
     * unless the saved captions preference is true, and text tracks with an undetermined language
     * are never auto-selected, so captions only appear after the user has turned them on.
     */
    @OptIn(UnstableApi::class)
    private val exoPlayer = ExoPlayer.Builder(mContext)
        .setLivePlaybackSpeedControl(DefaultLivePlaybackSpeedControl.Builder().build())
        .setLoadControl(DefaultLoadControl.Builder().build())
        .build()
        .apply {
            // Disable text tracks on initialization unless the user has enabled captions
            // This will change if a user clicks captions
            val captionsEnabled = SharedPrefUtil.getBoolean(SharedPrefsConfig.videoCaptionsEnabledKey)
            val defaultTrackSelectionParameters = trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !captionsEnabled)
                .setSelectUndeterminedTextLanguage(false) // Prevent unselected tracks from playing
                .build()
            trackSelectionParameters = defaultTrackSelectionParameters
        }

    private val playerView = PlayerView(mContext)
    /**
     * Main-thread handler shared by the playhead loop, the delayed dialog close after the video
     * ends and the shutdown callback. A removeCallbacksAndMessages(null) call cancels all of them
     * together.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val playheadUpdater = PlayheadUpdater()
    private var mediaSession: MediaSession? = null

    /**
     * Stays true until the first READY logs the play event. A change to the captions preference
     * sets it back to true, so the next READY logs a play event with the new captions variant.
     */
    private var pendingPlayAnalytics = true

    /**
     * Built by every prepareAndCue call from the source's current URIs, so a refetched streaming
     * URI is played.
     */
    private val mediaSource: BaseMediaSource get() = run {
        // Create a data source factory; a file on the device (a picked video) is read as it is.
        val dataSourceFactory = DefaultDataSource.Factory(mContext, DefaultHttpDataSource.Factory().apply {
            // Every HTTP request sends the app's user agent and a Referer header set to the
            // current network link.
            setUserAgent(Util.getUserAgent(mContext, AppUtil.getAppName()))
            setDefaultRequestProperties(hashMapOf("Referer" to Network.current().getNetworkLink()))
        })

        // Create a media source which is playback ready
        when (mVideoSource.type) {
            "video/mighty" -> {
                // A 'video/mighty' source picks its factory from streamingMimeType and plays
                // streamingUri, falling back to a progressive source when the type is neither HLS-
                // nor DASH-compatible. All other types play uri.
                when {
                    MimeType.isTypeVideoHLSCompatible(mVideoSource.streamingMimeType) -> {
                        Timber.d("Initializing Player for Access Controlled HLS...")
                        HlsMediaSource.Factory(dataSourceFactory).createMediaSource(
                            MediaItem.fromUri(mVideoSource.streamingUri)
                        )
                    }
                    MimeType.isTypeVideoDASHCompatible(mVideoSource.streamingMimeType) -> {
                        Timber.d("Initializing Player for Access Controlled DASH...")
                        DashMediaSource.Factory(dataSourceFactory).createMediaSource(
                            MediaItem.fromUri(mVideoSource.streamingUri)
                        )
                    }
                    else -> {
                        Timber.d("Initializing Player for Access Controlled MP4...")
                        ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                            MediaItem.fromUri(mVideoSource.streamingUri)
                        )
                    }
                }
            }
            "video/hls" -> {
                Timber.d("Initializing Player for DASH...")
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(
                    MediaItem.fromUri(mVideoSource.uri)
                )
            }
            "video/dash" -> {
                Timber.d("Initializing Player for DASH...")
                DashMediaSource.Factory(dataSourceFactory).createMediaSource(
                    MediaItem.fromUri(mVideoSource.uri)
                )
            }
            else -> {
                Timber.d("Initializing Player for MP4...")
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                    MediaItem.fromUri(mVideoSource.uri)
                )
            }
        }
    }

    /**
     * A text group counts as captions only when it is selected and its first format has a
     * non-blank language, so a selected text group with no language does not count.
     */
    private fun isCaptionsSelected(tracks: Tracks): Boolean {
        return tracks.groups.any {
            it.type == C.TRACK_TYPE_TEXT &&
            it.mediaTrackGroup.getFormat(0).language.isNotBlankOrNull() &&
            it.isSelected
        }
    }

    /**
     * Called from onTracksChanged with the new caption selection. It writes the preference and
     * logs an on or off click only when the selection differs from the stored value, so repeated
     * track changes with the same selection log nothing.
     */
    private fun saveCaptionsAsUserPreference(captionsEnabled: Boolean) {
        val userPref = SharedPrefUtil.getBoolean(SharedPrefsConfig.videoCaptionsEnabledKey)
        if (userPref != captionsEnabled) {
            // Only save/report analytics if pref has changed
            SharedPrefUtil.putBoolean(SharedPrefsConfig.videoCaptionsEnabledKey, captionsEnabled)
            // Reads back the value just stored, so the logged event matches captionsEnabled.
            val captionsClickedEventType = if (SharedPrefUtil.getBoolean(SharedPrefsConfig.videoCaptionsEnabledKey)) {
                ClickEvent.VIDEO_PLAYER_CAPTIONS_ON_BUTTON
            } else ClickEvent.VIDEO_PLAYER_CAPTIONS_OFF_BUTTON
            ClickVideoCaptionsAnalyticsEventModel(captionsClickedEventType, mVideoSource).logEvent()
            pendingPlayAnalytics = true // Reset play event logger since captions have changed
        }
    }

    /**
     * Picks the with-captions or without-captions play event from the stored preference, not from
     * the tracks currently selected.
     */
    private fun sendPlayVideoAnalyticsEvent() {
        val playerType = if (SharedPrefUtil.getBoolean(SharedPrefsConfig.videoCaptionsEnabledKey)) {
            PlayVideoEvent.VIDEO_PLAYER_WITH_CAPTIONS
        } else PlayVideoEvent.VIDEO_PLAYER_WITHOUT_CAPTIONS

        PlayVideoAnalyticsEventModel(
            playerType,
            mVideoSource,
        ).logEvent()
    }

    /**
     * Releases the ExoPlayer through the session's player and then releases the session, but only
     * when initializePlayer has built one. It also cancels every pending main-handler callback,
     * including the playhead loop and a pending ShutdownCallback.
     */
    override fun destroyPlayer() {
        Timber.d("Destroying Player...")
        mediaSession?.let {
            it.player.release()
            it.release()
            mediaSession = null
        }
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Sets a freshly built mediaSource, prepares it, and then seeks to the requested start unless
     * that start lies at or past a known duration. Right after prepare the duration is usually
     * C.TIME_UNSET, so it becomes 0 and the start is kept as requested. With a known duration of
     * 60000 ms, a start of 125 s (125000 ms) resets to 0 and no seek is made. The status is then
     * initialized in seconds, with a duration of 0 until updatePlayhead fills it in.
     */
    private fun prepareAndCue(initialPlayheadPosition: Int) {
        // Only a status that already exists goes back to state 0, as happens when onPlayerError
        // prepares a refetched stream again.
        if (mVideoStatus != null) {
            updateStatusState(0)
        }

        exoPlayer.setMediaSource(mediaSource)
        exoPlayer.prepare()

        val cuePositionToMillis = TimeKeeper.secondsToMillis(initialPlayheadPosition)
        val currentDuration = exoPlayer.duration
            .takeIf { it != C.TIME_UNSET }
            ?: 0L

        val cuePosition = when {
            currentDuration <= 0 -> {
                Timber.d("Could not determine duration on media initialization. Deferring...")
                cuePositionToMillis
            }
            cuePositionToMillis >= currentDuration -> {
                Timber.d("Video cue position reset to zero. Position was at or beyond video end.")
                0L
            }
            else -> {
                cuePositionToMillis
            }
        }

        if (cuePosition > 0) {
            Timber.d("Cuing video playhead to $cuePosition milliseconds")
            exoPlayer.seekTo(cuePosition)
        }

        // Start initializing the status with duration and playhead
        initializeStatus(
            TimeKeeper.millisToSeconds(exoPlayer.currentPosition),
            TimeKeeper.millisToSeconds(currentDuration)
        )

        // Ready to play!
        Timber.d("Video Player Initialized. Auto Play: ${mVideoSource.isAutoPlay}")
        // Playback starts on READY only for autoplay sources; otherwise READY reports paused (12).
        exoPlayer.playWhenReady = mVideoSource.isAutoPlay
    }

    /**
     * Runs one tick of the playhead loop. It fills in the duration the first time the player knows
     * it and stores the position in seconds. Only while the player is READY and playing does it
     * set state 11 and schedule the next tick one second later, so pausing, buffering or ending
     * stops the loop until READY starts it again.
     */
    private fun updatePlayhead() {
        if (!mVideoStatus.isDurationKnown) {
            // Try to know the duration if not known already
            if (exoPlayer.duration != C.TIME_UNSET) {
                Timber.d("Duration Determined: ${exoPlayer.duration}")
                mVideoStatus.duration = TimeKeeper.millisToSeconds(exoPlayer.duration)
            }
        }

        // Update playhead in video status
        mVideoStatus.playhead = TimeKeeper.millisToSeconds(exoPlayer.currentPosition)

        Timber.d("Playhead: ${mVideoStatus.playhead} Seconds (${mVideoStatus.percentWatched}%% Watched)")

        if (exoPlayer.playbackState == Player.STATE_READY && exoPlayer.playWhenReady) {
            updateStatusState(11)
            mainHandler.postDelayed(playheadUpdater, 1000)
        }
    }

    /**
     * The listener is added before prepareAndCue so that the first state changes are seen. The
     * MediaSession wraps the same exoPlayer, the view plays the session's player, and onNext runs
     * last.
     */
    @OptIn(UnstableApi::class)
    override fun initializePlayer(
        initialPlayheadPosition: Int,
        onNext: MNAction?,
        onError: MNConsumer<String>?
    ) {
        Timber.d("Initializing ExoPlayer...")

        // Setup Listener
        exoPlayer.addListener(object : Player.Listener {
            @OptIn(UnstableApi::class)
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)

                when (playbackState) {
                    Player.STATE_IDLE -> {
                        Timber.w("Player Idle. No Media!")
                    }
                    Player.STATE_BUFFERING -> {
                        // A black loading dialog is shown each time the player buffers; it closes
                        // on READY, on an error, or 800 ms after the video ends.
                        LoadingDialog.showBlack { Timber.d("Exo Player Event: ExoPlayer Buffering") }
                        Timber.d("Video Buffering at ${exoPlayer.currentPosition}...")
                    }
                    Player.STATE_READY -> {
                        LoadingDialog.close()
                        // READY arrives again on every play or pause change, so clearing the
                        // handler first leaves only one playhead loop once updatePlayhead below
                        // schedules its next tick.
                        mainHandler.removeCallbacksAndMessages(null)
                        if (exoPlayer.playWhenReady) {
                            // playing
                            Timber.d("Playback Started...")
                            updateStatusState(10)
                        } else {
                            // paused
                            Timber.d("Playback Paused...")
                            updateStatusState(12)
                        }
                        updatePlayhead() // Force update to position exoplayer was cued at
                        if (pendingPlayAnalytics) {
                            sendPlayVideoAnalyticsEvent()
                            pendingPlayAnalytics = false
                        }
                    }
                    Player.STATE_ENDED -> {
                        Timber.d("Video Ended")
                        // A playhead tick that is still pending runs once more, but it does not
                        // reschedule because the player is no longer READY.
                        mainHandler.postDelayed({ LoadingDialog.close() }, 800)
                        updateStatusState(20)
                    }
                }
            }

            // A pause or resume leaves the state READY, so it is handled as READY again.
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                if (exoPlayer.playbackState == Player.STATE_READY) onPlaybackStateChanged(Player.STATE_READY)
            }

            override fun onPlayerError(exception: PlaybackException) {
                super.onPlayerError(exception)

                LoadingDialog.close()

                // This action only logs; each error path below runs it after setting state 900.
                val playbackAction = MNAction { Timber.d("Exo Player Event: ExoPlayer Error") }

                if (exception is ExoPlaybackException) {
                    when (exception.type) {
                        ExoPlaybackException.TYPE_SOURCE -> {
                            // If source exception for 'video/mighty' check if it needs a fetch streaming uri
                            Timber.w("Media source exception occurred: ${exception.message}")

                            // While streamingFetchCount is at most 2, the streaming URI is
                            // refetched and the source is prepared again from position 0. A failed
                            // fetch or a higher count ends in state 900.
                            if (mVideoSource.type == "video/mighty" &&
                                mVideoSource.streamingFetchCount <= 2
                            ) {
                                updateStatusState(100)
                                mVideoSource.fetchStreamingUri(
                                    mHandler,
                                    MNAction {
                                        Timber.d("Initializing Video Player...")
                                        prepareAndCue(0)
                                    },
                                    {
                                        updateStatusState(900)
                                        playbackAction.run()
                                    }
                                )
                            } else {
                                updateStatusState(900)
                                playbackAction.run()
                            }
                        }
                        ExoPlaybackException.TYPE_RENDERER -> {
                            Timber.e("Video renderer exception occurred: ${exception.message}")
                            updateStatusState(900)
                            playbackAction.run()
                        }
                        ExoPlaybackException.TYPE_UNEXPECTED -> {
                            Timber.e("Unexpected playback exception occurred: ${exception.message}")
                            updateStatusState(900)
                            playbackAction.run()
                        }
                        ExoPlaybackException.TYPE_REMOTE -> {
                            Timber.e("Remote playback exception occurred: ${exception.message}")
                            updateStatusState(900)
                            playbackAction.run()
                        }
                    }
                } else {
                    Timber.e("Unknown playback exception occurred: ${exception.message}")
                    updateStatusState(900)
                    playbackAction.run()
                }
            }

            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)

                if (mVideoStatus.state != 0) {
                    // Prevent saving from default track selection at video initialization
                    saveCaptionsAsUserPreference(
                        captionsEnabled = isCaptionsSelected(tracks)
                    )
                }
            }
        })

        prepareAndCue(initialPlayheadPosition)

        mediaSession = MediaSession.Builder(mContext, exoPlayer)
            .build()

        playerView.setShowSubtitleButton(true)
        playerView.player = mediaSession?.player
        attachPlayerView(playerView)

        MNCallback.safeInvoke(onNext)
    }

    /**
     * In picture-in-picture the controls are hidden and kept from showing automatically; leaving
     * picture-in-picture shows them and restores auto-show.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        if (isInPictureInPictureMode) {
            playerView.hideController()
        } else playerView.showController()

        playerView.controllerAutoShow = !isInPictureInPictureMode
    }

    /**
     * Pause and play only flip playWhenReady; when the player is READY, onPlayWhenReadyChanged
     * turns that into state 12 or state 10.
     */
    override fun pause() {
        Timber.d("Pause requested...")
        exoPlayer.playWhenReady = false
    }

    override fun play() {
        Timber.d("Play requested...")
        exoPlayer.playWhenReady = true
    }

    override fun seek(seconds: Int) {
        Timber.d("Seek to $seconds seconds requested...")
        // Seconds are converted to milliseconds for ExoPlayer, and the next playhead tick picks up
        // the new position.
        exoPlayer.seekTo(TimeKeeper.secondsToMillis(seconds))
    }

    /**
     * Stops playback, sets state 13 unless the video has already ended, and runs onComplete 800 ms
     * later on the main handler. A destroyPlayer call before then cancels that callback.
     */
    override fun shutdownPlayer(onComplete: MNAction?) {
        Timber.d("Shutting Down Player...")

        exoPlayer.stop()
        // Keep the ended state (20) if playback already finished
        if (mVideoStatus.state != 20) {
            updateStatusState(13)
        }
        mainHandler.postDelayed(ShutdownCallback(onComplete), 800)
    }

    override fun isPipSupported(): Boolean {
        return true
    }

    private class ShutdownCallback(private val onComplete: MNAction?) : Runnable {
        override fun run() {
            MNCallback.safeInvoke(onComplete)
        }
    }

    /**
     * An inner class, so each run calls this player's updatePlayhead; the single instance is
     * posted again for every tick.
     */
    private inner class PlayheadUpdater : Runnable {
        override fun run() {
            updatePlayhead()
        }
    }

    companion object
}
