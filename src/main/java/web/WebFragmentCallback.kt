package web

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.features.webui.screens.WebFragment

/** What a web screen does when the page has no history left to go back to: kind 3 leaves the screen. */
class WebFragmentCallback(private val fragment: WebFragment, private val kind: Int) : MNAction {
    override fun runThrows() {
        if (kind == 3 && fragment.isAdded) fragment.parentFragmentManager.popBackStack()
    }
}
