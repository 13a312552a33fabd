/*
 * Runs a deferred step picked by kind: kind 0 either starts membership validation or advances the
 * social-auth model, and any other kind hands the dialog and flag to
 * FullScreenContainerDialog.handleAction.
 */
package rk

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.App
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.external.screens.authentication.social.BaseExternalSocialAuthFragmentModel
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import java.io.Serializable

// `kind` selects the action: 0 continues social auth on a model, anything else acts on a dialog.
class SocialAuthAction
                (@JvmField val target: Any?,
                 @JvmField val flag: Boolean,
                 @JvmField val kind: Int) : MNAction,
    Serializable {
    public override fun runThrows(): Unit {
        when(kind) {
            0 -> {
                val model = target as BaseExternalSocialAuthFragmentModel
                // Validation starts only for a member with flag true, and its result goes to a
                // kind-1 consumer; otherwise the model goes forward at once.
                if(User.current().isMember() && flag) {
                    App.beginMembershipValidation(model.handler, SocialAuthConsumer(model, 1))
                } else {
                    model.goForward()
                }
            }
            else -> {
                FullScreenContainerDialog.handleAction(target as FullScreenContainerDialog, flag)
            }
        }
    }
}
