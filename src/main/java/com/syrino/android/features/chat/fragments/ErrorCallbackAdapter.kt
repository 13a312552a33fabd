package com.syrino.android.features.chat.fragments

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import timber.log.Timber

/** A request's failure that the screen only logs, tagged with [kind]. */
class ErrorCallbackAdapter(val kind: Int) : MNConsumer<CommandError> {
    override fun acceptThrows(error: CommandError) = Timber.w(error, "Request %d failed", kind)
}
