package adapters

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.profile.screens.ProfileEditFragment
import timber.log.Timber

/** The profile editor's failure of a parallel task (mode 11: supplemental data): logged and passed to onError. */
class ClickListenerAdapter(private val fragment: ProfileEditFragment, private val onError: MNConsumer<Any?>, private val mode: Int) : MNConsumer<CommandError> {
    override fun acceptThrows(error: CommandError) {
        Timber.w("Profile editor task %d failed: %s", mode, error.message)
        onError.accept(error)
    }
}
