package live

import com.syrino.android.features.live.components.LiveBroadcastLoadingModel
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment

/** Shows the broadcast as loading until [fragment] has its meeting. Posted to the UI thread. */
class LoadingModelRunnable(private val model: LiveBroadcastLoadingModel, private val fragment: LiveBroadcastFragment) : Runnable {
    override fun run() {
        model.isLoading = fragment.meeting == null
        model.markDirty()
    }
}
