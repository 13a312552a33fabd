/*
 * Supplies the two fetch tasks that ProfileEditRunnable mode 0 queues on the fragment's
 * ParallelExecutor, plus one text-and-link handler. For modes 0 and 1, each task receives a
 * continuation action and a failure consumer. Mode 0 loads the current user's background image
 * bitmap, and mode 1 fetches the user's supplemental data through toPerson(). Any other mode opens
 * the SSO profile editor. The mode is fixed at construction, so one class serves as several
 * callbacks.
 */
package com.syrino.android.features.profile.screens

import adapters.ClickListenerAdapter
import callbacks.SupplementalDataCallback
import app.actions4.ActionDispatcher
import imaging.BackgroundImageLoadCallback
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNBiConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.utils.RemoteAsset
import com.syrino.android.data.models.User
import com.syrino.android.features.media.data.LinkInfo
import com.syrino.android.ui.components.TextComponent
import java.io.Serializable

/**
 * Consumer relating to this feature set (Profile)
 *
 * [mode] is a flag of the mode to be applied
 */
class ProfileEditBiConsumer(private val mode: Int, private val fragment: ProfileEditFragment) : MNBiConsumer<Any?, Any?>, Serializable {
  /**
   * What the arguments must be depends on mode: for 0 and 1, o must be an MNAction and o1 an
   * MNConsumer, or a ClassCastException is thrown before any loading starts.
   */
  override fun accept(o: Any?, o1: Any?) {
    when (mode) {
      0 -> {
        val continueTask = o as MNAction
        val loadFailed = o1 as MNConsumer<Any?>
        val user = User.current()

        RemoteAsset.asyncLoadBitmap(
          fragment,
          user.backgroundImageUrl,
          BackgroundImageLoadCallback(fragment, user, 3, continueTask),
          // Without its cover the form is shown all the same, and the executor goes on.
          MNConsumer<Any?> { ActionDispatcher(fragment, user, 9).run(); continueTask.run() }
        )
      }
      1 -> {
        val continueTask = o as MNAction
        val loadFailed = o1 as MNConsumer<Any?>
        val user = User.current()

        // continueTask goes into the success callback, and loadFailed is handed on inside the
        // ClickListenerAdapter.
        user.toPerson().fetchAllSupplementalData(
          fragment,
          SupplementalDataCallback(fragment, user, continueTask, 18),
          ClickListenerAdapter(fragment, loadFailed, 11)
        )
      }
      else -> {
        // These casts only check the argument types; the values are never read.
        o as TextComponent
        o1 as LinkInfo
        ProfileEditFragment.launchSsoProfileEditor()
      }
    }
  }
}
