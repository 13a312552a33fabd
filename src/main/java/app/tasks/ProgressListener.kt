package app.tasks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppUtil
import java.io.Serializable
import kotlin.jvm.internal.Ref

/** Turns the bytes of a file sent so far into the percent uploaded, told to [onProgress] on the main thread. */
class ProgressListener(
    private val onProgress: MNConsumer<Any?>,
    grant: Ref.ObjectRef<Any?>,
    private val fileSize: Long
) : Serializable {
    fun onBytesSent(sent: Long) {
        val percent = (100 * sent / fileSize.coerceAtLeast(1)).toInt().coerceIn(0, 100)
        AppUtil.runOnUiThread { onProgress.accept(percent) }
    }
}
