// Stand-in for firebase-perf's RemoteConfigManager (not taken here), with its shrunk fetch
// result handlers: a on a fetch that activated (or not), b on a failed fetch.
package com.google.firebase.perf.config

class RemoteConfigManager {
    var activated = false
    var lastFetchFailed = false

    companion object {
        @JvmStatic fun a(manager: RemoteConfigManager, activated: Boolean) {
            manager.lastFetchFailed = false
            manager.activated = activated
        }

        @JvmStatic fun b(manager: RemoteConfigManager, e: Exception) {
            manager.lastFetchFailed = true
        }
    }
}
