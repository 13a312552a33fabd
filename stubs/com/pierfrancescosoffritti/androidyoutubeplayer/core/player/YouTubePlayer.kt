// Stand-in for android-youtube-player (not served here): the player, its constants and the
// JavaScript bridge, with only the members the app's code names.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

interface YouTubePlayer {
    fun addListener(listener: YouTubePlayerListener): Boolean
}

object PlayerConstants {
    enum class PlaybackQuality { UNKNOWN, SMALL, MEDIUM, LARGE, HD720, HD1080 }
    enum class PlaybackRate { UNKNOWN, RATE_0_25, RATE_0_5, RATE_1, RATE_1_5, RATE_2 }
    enum class PlayerState { UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED }
    enum class PlayerError { UNKNOWN, INVALID_PARAMETER_IN_REQUEST, HTML_5_PLAYER, VIDEO_NOT_FOUND, VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER }
}

/** The bridge from the player's page; [a] is its owner: the player and its listeners. */
class YouTubePlayerBridge(@JvmField val a: Callbacks) {
    interface Callbacks {
        val listeners: Collection<YouTubePlayerListener>
        val instance: YouTubePlayer
    }
}
