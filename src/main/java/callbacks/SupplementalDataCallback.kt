package callbacks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.models.User
import com.syrino.android.features.profile.screens.ProfileEditFragment
import timber.log.Timber

/** The member's supplemental data came for the profile editor: its parallel task goes on. */
class SupplementalDataCallback(private val fragment: ProfileEditFragment, private val user: User, private val continueTask: MNAction, private val mode: Int) : MNAction {
    override fun runThrows() {
        Timber.d("Supplemental data of %d loaded (%d)", user.id, mode)
        continueTask.run()
    }
}
