package promptcallbacks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer

/** The next page of a prompt's list has come: runs [action]. */
class FetchNextCallback(val kind: Int, val action: MNAction) : MNConsumer<Any?> {
    override fun acceptThrows(value: Any?) = action.run()
}
