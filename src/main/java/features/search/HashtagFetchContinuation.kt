// ContinuationImpl is internal to the standard library; this class is the state of the hand-written
// suspend form of HighlightedHashtags.fetchNext.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package features.search

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.search.HighlightedHashtags

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class HashtagFetchContinuation(
    val searchHashtags: HighlightedHashtags,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var hashtags: HighlightedHashtags? = null
    var successCallback: MNConsumer<Any>? = null
    var errorCallback: MNConsumer<Any>? = null
    var result: Any? = null
    var label: Int = 0
    /**
     * Stores the result, sets the sign bit of label while keeping its low bits, then re-enters
     * fetchNext with this continuation and no callbacks.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return searchHashtags.fetchNext(null, null, this)
    }
}
