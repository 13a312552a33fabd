package com.syrino.android.features.search

import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.ListData

/** The last search results, kept until cleared, and handed on to who asked for them. */
object SearchResults {
    var latest: ListData<*>? = null
        private set

    @JvmStatic
    fun deliverResults(callback: MNConsumer<Any?>?, results: ListData<*>) {
        latest = results
        MNCallback.safeInvoke(callback, results)
    }

    @JvmStatic
    fun deliverError(callback: MNConsumer<Any?>?, error: CommandError) {
        latest = null
        MNCallback.safeInvoke(callback, error)
    }

    @JvmStatic
    fun clear() {
        latest = null
    }
}
