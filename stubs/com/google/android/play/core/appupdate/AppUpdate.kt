// Stand-in for Play Core's in-app update library (com.google.android.play:app-update, not served
// here): no store is behind it, so the update info it gives reports no update.
package com.google.android.play.core.appupdate

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * An update's state; installStatus 0 is UNKNOWN (nothing downloaded), updateAvailability 1 is
 * UPDATE_NOT_AVAILABLE.
 */
class AppUpdateInfo(private val installStatus: Int = 0, private val updateAvailability: Int = 1) {
    fun installStatus() = installStatus
    fun updateAvailability() = updateAvailability
}

class AppUpdateManager {
    /** This app's update in the store: none, unless a test sets one. */
    var update = AppUpdateInfo()
    var completed = false
    val appUpdateInfo: Task<AppUpdateInfo> get() = Tasks.forResult(update)

    /** Installs an update already downloaded. */
    fun completeUpdate() { completed = true }
}
