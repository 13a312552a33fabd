/*
 * Completes a navigation button's command by returning the button to idle in every case. For
 * actionId 0 the argument is an AppSessionResult: success shows a synced toast and failure shows
 * its original error in a dialog. For any other actionId the argument is a CommandError, and the
 * button is only set idle.
 */
package settings.callbacks

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSessionResult
import com.syrino.android.app.network.CommandError
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.utils.DialogUtil

import java.io.Serializable

class MarkIdleConsumer(private val model: NavigationButtonModel, private val actionId: Int) :
    MNConsumer<Any?>, Serializable {
    override fun acceptThrows(obj: Any?) {
        if (actionId != 0) {
            val throwable = obj as CommandError
            model.markIdle()
        } else {
            val appSessionResult = obj as AppSessionResult
            model.markIdle();
            if (appSessionResult.isSuccess) {
                ToastUtil.showSuccess(R.string.synced);
            } else {
                DialogUtil.showError(appSessionResult.originalError);
            }
        }
    }
}
