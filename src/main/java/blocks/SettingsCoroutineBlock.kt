package blocks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.User
import kotlinx.coroutines.CoroutineScope
import settings.callbacks.SettingsActionHandler
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** A settings update run in a coroutine, by mode: 2 saves the member's private chat setting (value; null is the network's default); a failure is shown and the unsaved changes dropped. */
class SettingsCoroutineBlock(private val mode: Int, private val value: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (mode != 2) return
        suspendCoroutine { done ->
            com.syrino.android.app.network.NetworkPresenter.updateCurrentUser(FragmentNavigator.subscriptionHandler, mapOf("private_chat" to value),
                MNConsumer { User.setCurrent(it); done.resume(Unit) }, MNConsumer { SettingsActionHandler(9).accept(it); done.resume(Unit) })
        }
    }
}
