package com.syrino.android.app.navigation.deeplink

import com.syrino.android.app.network.CommandError

/** How an opened link ended: [error] is the failure of the endpoint the link needed, if any. */
class DeepLinkResult private constructor(val error: CommandError?) {
    companion object {
        fun endpointError(e: CommandError) = DeepLinkResult(e)
    }
}
