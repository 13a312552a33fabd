package com.syrino.android.features.search

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.ListData

/** Hands search results (or the search's error) on to who asked for them; none are kept. */
object SearchResults {
    @JvmStatic
    fun deliverResults(callback: MNConsumer<Any?>?, results: ListData<*>) {
        MNCallback.safeInvoke(callback, results)
    }

    @JvmStatic
    fun deliverError(callback: MNConsumer<Any?>?, error: CommandError) {
        MNCallback.safeInvoke(callback, error)
    }

    /** Nothing is kept, so there is nothing to clear. */
    @JvmStatic
    fun clear() {
    }
}
