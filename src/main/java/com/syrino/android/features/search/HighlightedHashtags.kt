package com.syrino.android.features.search

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import features.search.HashtagFetchContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** The network's highlighted hashtags, fetched page by page for search suggestions. */
class HighlightedHashtags {
    val hashtags = mutableListOf<String>()
    var page = 0
    var hasNext = true

    /**
     * Fetches the next page, in the compiled form of a suspend function: the first call (label 0)
     * sends the request and suspends; its answer resumes [HashtagFetchContinuation], which calls
     * back in with the resumption bit set (label 1). onSuccess gets the page, onError the error.
     */
    fun fetchNext(onSuccess: MNConsumer<Any>?, onError: MNConsumer<Any>?, completion: Continuation<Any?>): Any? {
        val state = if (completion is HashtagFetchContinuation && completion.label and Int.MIN_VALUE != 0) {
            completion.apply { label -= Int.MIN_VALUE }
        } else {
            HashtagFetchContinuation(this, completion).apply { hashtags = this@HighlightedHashtags; successCallback = onSuccess; errorCallback = onError }
        }
        if (state.label == 0) {
            state.label = 1
            NetworkPresenter.fetchHashtags(FragmentNavigator.subscriptionHandler, page + 1,
                { state.resumeWith(Result.success(it)) }, { state.resumeWith(Result.failure(it)) })
            return COROUTINE_SUSPENDED
        }
        @Suppress("UNCHECKED_CAST")
        (state.result as Result<List<String>>).fold({
            page++
            hasNext = it.isNotEmpty()
            hashtags += it
            state.successCallback?.accept(it)
        }, { state.errorCallback?.accept(it) })
        return Unit
    }
}
