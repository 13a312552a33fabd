/*
 * Drives the profile edit screen once the current user has been refreshed. Mode 0 builds a fresh
 * ParallelExecutor on the fragment and queues the fetch tasks. It then runs them with mode 1 as
 * the completion action and ProfileEditConsumer(1) as the failure handler. Mode 1 sets the cancel
 * and save title buttons. Save triggers mode 2, which shows a loading dialog and commits the
 * user's changes.
 */
package com.syrino.android.features.profile.screens

import app.actions4.ActionDispatcher
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.data.models.User
import com.syrino.android.presenters.utils.ParallelExecutor
import com.syrino.android.ui.dialogs.LoadingDialog
import timber.log.Timber
import java.io.Serializable

/**
 * Action relating to this feature set (Profile)
 *
 * [mode] is a flag of what action to perform
 */
class ProfileEditRunnable(private val mode: Int, private val fragment: ProfileEditFragment) : MNAction, Serializable {
  override fun runThrows() {
    when (mode) {
      0 -> {
        Timber.d("Refreshed Current User. Populating UI...")

        // Kick off the parallel fetch tasks
        fragment.parallelExecutor = ParallelExecutor()

        // If applyBackgroundImage returns true, the profile is populated at once and only the
        // supplemental-data task is queued. If it returns false, the image fetch is queued too,
        // giving two tasks.
        when (fragment.applyBackgroundImage()) {
          true -> fragment.populateProfile(User.current())
          false -> fragment.parallelExecutor.addTask(ParallelExecutor.ParallelTask(
              "Fetching user background image",
              true,
              ProfileEditBiConsumer(0, fragment)))
        }

        fragment.parallelExecutor.addTask(ParallelExecutor.ParallelTask(
            "Fetching user supplemental data",
            true,
            ProfileEditBiConsumer(1, fragment)))

        // execute is called only after every addTask, so all queued tasks are included before
        // completion is reported to mode 1.
        fragment.parallelExecutor.execute(ProfileEditRunnable(1, fragment), ProfileEditConsumer(1, fragment))
      }
      1 -> {
        fragment.setTitleLeftButton(R.string.cancel, action = NavigationClickAction(2))
        fragment.setTitleRightButton(R.string.save, true, ProfileEditRunnable(2, fragment))
      }
      else -> {
        Timber.d("Save Title Button Clicked")
        val dismissAction = NavigationClickAction(3)
        LoadingDialog.showDark()
        // On failure, ProfileFragmentConsumer(0) logs the error, shows it and closes the loading
        // dialog opened just above.
        User.current().commitChanges(fragment, ActionDispatcher(fragment, dismissAction, 8), ProfileFragmentConsumer(0))
      }
    }
  }
}
