/*
 * Error callbacks for button-triggered commands. Every caseIndex casts the value to CommandError,
 * calls markIdle on the button model and shows the error through DialogUtil. Case 0 also logs a
 * plan-toggle failure and passes NavigationClickAction(20) to the dialog. Case 1 logs the error at
 * warn level and shows the dialog before marking the button idle. Cases 2, 3 and any other index
 * behave identically.
 */
package settings.callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.profile.screens.NavigationClickAction
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

// caseIndex selects which callback this instance performs
class ButtonErrorConsumer(
        val buttonModel: LegacyButtonModel,
        val caseIndex: Int
) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(it: Any?) {
        when (caseIndex) {
            0 -> {
                // A value that is not a CommandError makes this cast throw ClassCastException
                // before the button is marked idle.
                it as CommandError
                Timber.d("Failed to toggle plan: %s", it.message)
                buttonModel.markIdle()
                DialogUtil.showError(it, NavigationClickAction(20))
            }

            1 -> {
                it as CommandError
                Timber.w(it)
                DialogUtil.showError(it)
                buttonModel.markIdle()
            }

            2 -> {
                it as CommandError
                buttonModel.markIdle()
                DialogUtil.showError(it)
            }

            3 -> {
                it as CommandError
                buttonModel.markIdle()
                DialogUtil.showError(it)
            }

            else -> {
                it as CommandError
                buttonModel.markIdle()
                DialogUtil.showError(it)
            }
        }
    }
}
