/*
 * Serializable action that returns a navigation button to its idle state. Every actionId ends in
 * markIdle, including any unmatched value, and only the else branch logs a debug line first.
 */
package settings.callbacks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.ui.components.NavigationButtonModel

import java.io.Serializable

import timber.log.Timber

class MarkBusyAction(private val model: NavigationButtonModel, private val actionId: Int) :
    MNAction, Serializable {
    override fun runThrows() {
        when (actionId) {
            0 -> {
                model.markIdle();
            }
            1 -> {
                model.markIdle();
            }
            2 -> {
                model.markIdle();
            }
            3 -> {
                model.markIdle();
            }
            4 -> {
                model.markIdle();
            }
            else -> {
                Timber.d("Launching Purchases...");
                model.markIdle();
            }
        }
    }
}
