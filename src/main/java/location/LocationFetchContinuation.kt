// ContinuationImpl is internal to the standard library; this class is the state of the hand-written
// suspend form of LocationLoader.fetchNext.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package location

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.profile.models.LocationLoader
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Coroutine state for one suspended LocationLoader.fetchNext call; invokeSuspend re-enters
 * fetchNext with this object.
 */
class LocationFetchContinuation(
    val loader: LocationLoader,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var label: Int = 0
    var onSuccess: MNConsumer<Any>? = null
    var onError: MNConsumer<Any>? = null
    var pendingLoader: LocationLoader? = null
    var result: Any? = null

    /**
     * Stores the outcome in result before re-entering fetchNext, which gets null callbacks and
     * this object as its continuation.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flag the call as a resumption of the suspended fetch
        label = label or Integer.MIN_VALUE
        return loader.fetchNext(null, null, this)
    }
}
