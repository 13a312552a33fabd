/*
 * Handles live-space updates for a SolmeBexFragment and posts work to the UI thread only when the
 * live space's parent tag id equals the fragment's current tag id. Kind 0 posts the runnable built
 * by t_2 from the fragment and the live space, and any other kind posts a
 * SolmeBexLiveUpdateRunnable.
 */
package solmebex.callbacks

import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.features.flexspaces.fragments.SolmeBexFragment
import java.io.Serializable

class SpaceLiveUpdateConsumer(
    private val fragment: SolmeBexFragment,
    private val kind: Int
) : MNBiConsumer<Int, LiveSpace>, Serializable {

    override fun accept(position: Int, liveSpace: LiveSpace) {
        when (kind) {
            0 -> {
                if (liveSpace.parentTag.id == fragment.currentTagId()) {
                    AppUtil.runOnUiThread(androidx.lifecycle.t_2(fragment, liveSpace, 13))
                }
            }
            else -> {
                if (liveSpace.parentTag.id == fragment.currentTagId()) {
                    AppUtil.runOnUiThread(SolmeBexLiveUpdateRunnable(fragment))
                }
            }
        }
    }
}
