/*
 * Handles one-argument callbacks across the profile feature, with the branch chosen by mode. Error
 * modes take a CommandError and log it, show a dialog, or both; mode 0 and the default branch also
 * close the loading dialog. Mode 1 opens the camera on a true confirmation, 3 opens the invite
 * screen when allowed, and 6 opens another profile from a badge tag. Modes 9 to 28 only cast their
 * argument, so all they do is reject a wrong type. No fragment is held, so behaviour depends only
 * on mode and argument.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.User
import com.syrino.android.features.camera.screens.CameraFragment
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.settings.components.SettingsLabelModel
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.CheckBoxModel
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

/**
 * Consumer relating to this feature set (Profile)
 *
 * [mode] is a flag of the mode to be applied
 */
class ProfileFragmentConsumer(private val mode: Int) : MNConsumer<Any?>, Serializable {
  override fun acceptThrows(o: Any?) {
    when (mode) {
      0 -> {
        // Mode 0 is the failure consumer of the save commit in ProfileEditRunnable mode 2, so it
        // must close the loading dialog that the save opened.
        val error = o as CommandError
        Timber.e("Failed to commit the user changes: " + error.message)
        DialogUtil.showBoostContextualError(error)
        LoadingDialog.close()
      }
      1 -> {
        // o must be a non-null Boolean; a null o makes the cast throw rather than count as not
        // confirmed.
        val confirmed = o as Boolean

        if (confirmed) {
          FragmentNavigator.showFragment(
            CameraFragment.createForExistingUser(false)
          )
        }
      }
      2 -> {
        val error = o as CommandError
        Timber.e("Failed to fetch supplemental user data: " + error.message)
        DialogUtil.showError(error, NavigationClickAction(6))
      }
      3 -> {
        o as BadgeModel
        // Without network invite permission, the badge tap does nothing.
        if (User.current().canNetworkInvite()) {
          InviteFragment.createForSpace(Network.current().id).show()
        }
      }
      4 -> {
        val error = o as CommandError
        // Follow and unfollow failures are only logged at warning level; the user sees no dialog.
        Timber.w("Could not un-follow user: " + error.message)
      }
      5 -> {
        val error = o as CommandError
        Timber.w("Could not follow user: " + error.message)

      }
      6  -> {
        o as BadgeModel
        // The badge tag must be a Long, or the cast throws ClassCastException; a tag of 42L opens
        // ProfileFragment.createForUser(42).
        ProfileFragment.createForUser(o.tag as Long).show()
      }
      7 -> {
        val error = o as CommandError
        DialogUtil.showError(error)
      }
      8  -> {
        // Unlike the other error modes, mode 8 accepts any Throwable, not only a CommandError.
        val error = o as Throwable
        Timber.e(error)
      }
      // Modes 9 to 28 have no effect beyond the type check; a wrong argument type throws
      // ClassCastException.
      9 -> o as SettingsLabelModel
      10 -> o as SettingsLabelModel
      11 -> o as CheckBoxModel
      12 -> o as CheckBoxModel
      13 -> o as NavigationButtonModel
      14 -> o as LegacyButtonModel
      15 -> o as LegacyButtonModel
      16 -> o as ButtonGutterModel
      17 -> o as LegacyButtonModel
      18 -> o as ButtonModel
      19 -> o as ButtonGutterModel
      20 -> o as LegacyButtonModel
      21 -> o as NavigationButtonModel
      22 -> o as SettingsLabelModel
      23 -> o as LegacyButtonModel
      24 -> o as SettingsLabelModel
      25 -> o as LegacyButtonModel
      26 -> o as LegacyButtonModel
      27 -> o as NavigationButtonModel
      28 -> o as LegacyButtonModel
      else -> {
        // Mode 29 and above, and any negative mode, land here; unlike mode 7, this branch also
        // closes the loading dialog.
        val error = o as CommandError
        LoadingDialog.close()
        DialogUtil.showError(error)
      }
    }
  }

}
