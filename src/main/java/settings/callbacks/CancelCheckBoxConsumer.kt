/*
 * Recomputes whether the fragment's cancel-subscription button is enabled each time one of the
 * cancel screen's check boxes changes. Each branch combines the box that fired with the other
 * state the fragment requires, and enables the button only when all of it holds.
 */
package settings.callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.User
import com.syrino.android.features.settings.fragments.SettingsCancelFragment
import com.syrino.android.ui.components.CheckBoxModel

import java.io.Serializable

class CancelCheckBoxConsumer(private val fragment: SettingsCancelFragment, private val actionId: Int) :
    MNConsumer<Any?>, Serializable {
    override fun acceptThrows(obj: Any?) {
        when (actionId) {
            0 -> {
                val checkBoxModel = obj as CheckBoxModel
                // Without an active Apple subscription this condition counts as met. For example,
                // an unchecked Apple box still yields true for such a user.
                val areApplePrerequisitesReady = if (User.current().hasActiveAppleSubscription) {
                    fragment.appleCheckBox.isChecked;
                } else {
                    true;
                }
         
                val cancelSubscriptionButtonModel = fragment.cancelSubscriptionButtonModel
                var enabled: Boolean;
                if (checkBoxModel.isChecked && areApplePrerequisitesReady) {
                    enabled = true;
                } else {
                    enabled = false;
                }
                cancelSubscriptionButtonModel.markEnabled(enabled);
            }
            else -> {
                val checkBoxModel2 = obj as CheckBoxModel
                val cancelSubscriptionButtonModel2 = fragment.cancelSubscriptionButtonModel
                var enabled2: Boolean;
                // This branch requires confirmCheckBox as well and does not consult the Apple
                // subscription.
                if (checkBoxModel2.isChecked && fragment.confirmCheckBox.isChecked) {
                    enabled2 = true;
                } else {
                    enabled2 = false;
                }
                cancelSubscriptionButtonModel2.markEnabled(enabled2);
            }
        }
    }
}
