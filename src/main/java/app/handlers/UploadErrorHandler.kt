package app.handlers

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import java.io.Serializable
import timber.log.Timber

/** Kind 21: a file that failed its check before upload; the error goes on to [onError]. */
class UploadErrorHandler(private val kind: Int, private val onError: MNConsumer<Any?>) : MNConsumer<CommandError>, Serializable {
    override fun acceptThrows(error: CommandError) {
        Timber.w("Upload refused (%d): %s", kind, error.message)
        onError.accept(error)
    }
}
