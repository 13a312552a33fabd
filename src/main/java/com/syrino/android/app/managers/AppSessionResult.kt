package com.syrino.android.app.managers

import com.syrino.android.app.network.CommandError

/** How syncing the app's session with the server ended: the error, when it failed. */
class AppSessionResult(val originalError: CommandError?) {
    val isSuccess: Boolean get() = originalError == null
}
