package reporting

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import java.io.Serializable

/**
 * Hears each attachment upload of one filed issue end (the issue on success, the CommandError on
 * failure). After the last, onSuccess gets the issue, or onError the first failure.
 */
class JiraResultHandler(private val attachmentCount: Int, private val onSuccess: MNConsumer<Any?>, private val onError: MNConsumer<Any?>) :
    MNConsumer<Any?>, Serializable {
    private var finished = 0
    private var issue: Any? = null
    private var failure: CommandError? = null

    override fun acceptThrows(result: Any?) {
        if (result is CommandError) { if (failure == null) failure = result } else issue = result
        if (++finished < attachmentCount) return
        if (failure != null) MNCallback.safeInvoke(onError, failure) else MNCallback.safeInvoke(onSuccess, issue)
    }
}
