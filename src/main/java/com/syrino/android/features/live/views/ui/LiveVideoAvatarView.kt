/*
 * Plays a stream with ExoPlayer onto a SurfaceView that the constructor adds to the frame, and
 * sizes and paints the frame from its public properties. Set the properties, then call
 * updateLayout. initializePlayer can be called again for a new stream, and detaching from the
 * window releases the player.
 */
package com.syrino.android.features.live.views.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.ExoPlayer
import com.syrino.android.app.models.colors.MNColor

/** A live stream playing in an avatar-sized frame: [fixedHeight] high, as wide as [aspectRatio] makes it. */
class LiveVideoAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var aspectRatio = 1f
    var fixedHeight = 0
    var shouldUseLowDefinition = false
    var surfaceBackgroundColor: MNColor = MNColor.grey_1
    var borderColor: MNColor = MNColor.grey_1
    private val surface = SurfaceView(context).also(::addView)
    private var player: ExoPlayer? = null

    /**
     * Any earlier player is released first, so the view holds at most one ExoPlayer;
     * shouldUseLowDefinition is read only here, so it must be set before this call.
     */
    fun initializePlayer(uri: Uri) {
        player?.release()
        player = ExoPlayer.Builder(context).build().apply {
            if (shouldUseLowDefinition) trackSelectionParameters = TrackSelectionParameters.Builder(context).setMaxVideoSizeSd().build()
            setVideoSurfaceView(surface)
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
            playWhenReady = true
        }
    }

    /**
     * Muting sets the volume to zero and playback keeps running; before initializePlayer this does
     * nothing.
     */
    fun setMute(mute: Boolean) { player?.volume = if (mute) 0f else 1f }

    /** Sizes the frame and paints its background and border from the properties. */
    fun updateLayout() {
        // For example, fixedHeight 120 and aspectRatio 1.5 give a 180 by 120 frame, with the width
        // truncated by toInt; the default fixedHeight of 0 gives an empty frame.
        layoutParams = (layoutParams ?: LayoutParams(0, 0)).apply { height = fixedHeight; width = (fixedHeight * aspectRatio).toInt() }
        background = GradientDrawable().apply { setColor(surfaceBackgroundColor.get(this@LiveVideoAvatarView)); setStroke(2, borderColor.get(this@LiveVideoAvatarView)) }
    }

    override fun onDetachedFromWindow() {
        player?.release()
        player = null
        super.onDetachedFromWindow()
    }
}
