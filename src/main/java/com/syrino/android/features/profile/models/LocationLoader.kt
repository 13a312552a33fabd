package com.syrino.android.features.profile.models

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import location.LocationFetchContinuation

/** The places the network's members are in, fetched page by page for the location picker. */
class LocationLoader {
    val locations = mutableListOf<String>()
    var page = 0
    var hasNext = true

    /**
     * Fetches the next page, in the compiled form of a suspend function: the first call (label 0)
     * sends the request and suspends; its answer resumes [LocationFetchContinuation], which calls
     * back in with the resumption bit set (label 1). onSuccess gets the page, onError the error.
     */
    fun fetchNext(onSuccess: MNConsumer<Any>?, onError: MNConsumer<Any>?, completion: Continuation<Any?>): Any? {
        val state = if (completion is LocationFetchContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else {
            LocationFetchContinuation(this, completion).apply { pendingLoader = this@LocationLoader; this.onSuccess = onSuccess; this.onError = onError }
        }
        if (state.label == 0) {
            state.label = 1
            NetworkPresenter.fetchLocations(FragmentNavigator.subscriptionHandler, page + 1,
                { state.resumeWith(Result.success(it)) }, { state.resumeWith(Result.failure(it)) })
            return COROUTINE_SUSPENDED
        }
        @Suppress("UNCHECKED_CAST")
        (state.result as Result<List<String>>).fold({
            page++
            hasNext = it.isNotEmpty()
            locations += it
            state.onSuccess?.accept(it)
        }, { state.onError?.accept(it) })
        return Unit
    }
}
