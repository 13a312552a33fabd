package app.actions4

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.models.User
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.profile.screens.ProfileFragment
import com.syrino.android.ui.dialogs.LoadingDialog

/**
 * A callback bound to a target and an argument, by method id: 8 (a profile save went through) closes
 * the save's loading dialog and runs arg (an action, e.g. closing the editor); 9 (the cover failed to
 * load) shows the profile editor's form without it; 10 (a member's supplemental data came) shows it on
 * the profile screen.
 */
class ActionDispatcher(private val target: Any, private val arg: Any?, private val methodId: Int) : MNAction, MNConsumer<Any?> {
    override fun runThrows() = acceptThrows(null)

    override fun acceptThrows(value: Any?) {
        when (methodId) {
            8 -> { LoadingDialog.close(); (arg as MNAction).run() }
            9 -> (target as ProfileEditFragment).populateProfile(arg as User)
            10 -> (target as ProfileFragment).showSupplementalData()
        }
    }
}
