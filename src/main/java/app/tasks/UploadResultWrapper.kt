package app.tasks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.media.StreamCloser
import java.io.Serializable
import timber.log.Timber

/** An upload's result: kind 7 its success, kind 8 its failure. Either closes the file read, then goes to [target]. */
class UploadResultWrapper(private val kind: Int, private val closer: StreamCloser, private val target: MNConsumer<*>) : MNConsumer<Any?>, Serializable {
    @Suppress("UNCHECKED_CAST")
    override fun acceptThrows(value: Any?) {
        Timber.d(if (kind == 7) "Upload finished" else "Upload failed")
        closer.close()
        (target as MNConsumer<Any?>).accept(value)
    }
}
