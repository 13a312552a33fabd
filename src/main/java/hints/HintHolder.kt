package hints

import androidx.paging.ViewportHint
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/** One end's (prepend or append) last viewport hint, and the flow the pager reads new hints from. */
class HintHolder {
    var hint: ViewportHint? = null
    val flow = MutableSharedFlow<ViewportHint>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}
