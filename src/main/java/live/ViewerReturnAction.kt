package live

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment

/** "Return as a viewer": the broadcaster stops transmitting and stays in the live space. */
class ViewerReturnAction(private val fragment: LiveBroadcastFragment, private val kind: Int) : MNAction {
    override fun runThrows() = fragment.stopTransmission()
}
