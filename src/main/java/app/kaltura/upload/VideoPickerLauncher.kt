/*
 * Starts the player intent built from the source and its resolved playback target. The two public
 * constructors differ only in argument order: (onLaunched, source) gives kind 1 and (source,
 * onResult) gives kind 0.
 */
package app.kaltura.upload

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.data.models.VideoSource
import com.syrino.android.features.media.video.VideoManager
import java.io.Serializable

/**
 * Starts the video activity for [source]. Kind 0 hands the activity result to [callback];
 * kind 1 hands it the value returned on launch.
 */
class VideoPickerLauncher private constructor(
    private val kind: Int,
    private val callback: MNConsumer<Any?>,
    private val source: VideoSource
) : MNAction, Serializable {

    constructor(onLaunched: MNConsumer<Any?>, source: VideoSource) : this(1, onLaunched, source)

    constructor(source: VideoSource, onResult: MNConsumer<Any?>) : this(0, onResult, source)

    override fun runThrows() {
        when (kind) {
            // Kind 0 registers the callback through ActivityResultHandler. The else branch instead
            // passes the callback the value that startActivityForResult returns at once, so any
            // kind other than 0 behaves as kind 1.
            0 -> AppUtil.startActivityForResult(
                VideoManager.createPlayerIntent(source, VideoManager.resolvePlaybackTarget(source)),
                ActivityResultHandler(0, callback)
            )
            else -> MNCallback.safeInvoke(
                callback,
                AppUtil.startActivityForResult(
                    VideoManager.createPlayerIntent(source, VideoManager.resolvePlaybackTarget(source))
                )
            )
        }
    }
}
