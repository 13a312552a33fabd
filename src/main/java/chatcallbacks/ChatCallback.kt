package chatcallbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.chat.data.Conversation
import timber.log.Timber

/** Chat results that only need noting, by [kind]: 23/24 a list row refreshed or not, 26/27 a new chat's screen opened. */
class ChatCallback(val kind: Int) : MNConsumer<Any?> {
    override fun acceptThrows(value: Any?) {
        when (kind) {
            23 -> Timber.d("Conversation %d refreshed", (value as Conversation).id)
            24 -> Timber.e("Could not refresh conversation: %s", (value as CommandError).message)
            else -> Timber.d("New chat with %s opened", (value as Conversation).memberIds)
        }
    }
}
