package app.kaltura.upload

import androidx.activity.result.ActivityResult
import com.syrino.android.app.callbacks.MNConsumer
import java.io.Serializable

/** Kind 0: hands a started screen's result to [callback]. */
class ActivityResultHandler(private val kind: Int, private val callback: MNConsumer<Any?>) : MNConsumer<ActivityResult>, Serializable {
    override fun acceptThrows(result: ActivityResult) = callback.accept(result)
}
