// Stand-in for Play Core's in-app update library (com.google.android.play:app-update, not served
// here): no store is behind it, so the update info it gives reports no update.
package com.google.android.play.core.appupdate

/**
 * An update's state; installStatus 0 is UNKNOWN (nothing downloaded), updateAvailability 1 is
 * UPDATE_NOT_AVAILABLE.
 */
class AppUpdateInfo(private val installStatus: Int = 0, private val updateAvailability: Int = 1) {
    fun installStatus() = installStatus
    fun updateAvailability() = updateAvailability
}

class AppUpdateManager {
    /** Installs an update already downloaded; with no store, there is none to install. */
    fun completeUpdate() {}
}
