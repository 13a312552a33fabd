/*
 * Prepares a VideoSource as one step of a callback chain, using the handler for its requests and
 * continuing with onNext.
 */
package app.kaltura.upload

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.VideoSource
import com.syrino.android.presenters.utils.SubscriptionHandler
import java.io.Serializable

/** Kind 0 fetches the saved playback progress; any other kind fetches the streaming uri of hosted videos. */
class VideoSourceFetcher(
    private val source: VideoSource,
    private val handler: SubscriptionHandler,
    private val kind: Int
) : MNBiConsumer<MNAction, MNConsumer<CommandError>>, Serializable {

    override fun accept(onNext: MNAction?, onError: MNConsumer<CommandError>?) {
        when (kind) {
            // onNext!! throws here when onNext is null.
            0 -> source.fetchSavedProgress(handler, onNext!!)
            else -> {
                // Only this exact type fetches a streaming uri. A source of type "video/mp4", for
                // example, goes straight to onNext with no request.
                if (source.type == "video/mighty") {
                    source.fetchStreamingUri(handler, onNext!!, onError!!)
                } else {
                    MNCallback.safeInvoke(onNext)
                }
            }
        }
    }
}
