package dialogcallbacks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.navigation.FragmentNavigator

/** Runs when an error dialog closes; kind 11 (the member picker couldn't load) leaves the screen. */
class DialogCallback(val kind: Int) : MNAction {
    override fun runThrows() {
        if (kind == 11) FragmentNavigator.handleBackPressed()
    }
}
