package app.actions

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import timber.log.Timber

/** An error callback chosen by [index]. Kind 19 (an event pass that could not be fetched) still runs [action]. */
class IndexedCallback(private val index: Int, private val action: MNAction) : MNConsumer<CommandError> {
    override fun acceptThrows(value: CommandError) {
        Timber.w(value)
        if (index == 19) action.run()
    }
}
