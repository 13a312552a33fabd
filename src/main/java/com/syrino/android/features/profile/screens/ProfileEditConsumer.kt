/*
 * Routes one-argument callbacks from the profile edit screen by the mode fixed at construction.
 * Modes 0 and 1 take a CommandError from a failed user refresh or data load, log it and show an
 * error dialog. Modes 2 and 3 open the avatar editor, 4 opens the cover photo dialog, 5 the SSO
 * profile editor, and any other mode the segment editor. Mode 1 is the failure consumer that
 * ProfileEditRunnable passes to the parallel executor. Each branch casts o first, so an argument
 * of the wrong type throws ClassCastException before any side effect.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.CoverPhotoDismissListener
import com.syrino.android.features.content.shared.StackedAvatarComponent
import com.syrino.android.features.profile.components.CoverButtonComponent
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.TextComponent
import com.syrino.android.ui.dialogs.MBDialog
import com.syrino.android.ui.utils.DialogUtil
import timber.log.Timber
import java.io.Serializable

/**
 * Consumer relating to this feature set (Profile)
 *
 * [mode] is a flag of the mode to be applied
 */
class ProfileEditConsumer(private val mode: Int, private val fragment: ProfileEditFragment) : MNConsumer<Any?>, Serializable {
  override fun acceptThrows(o: Any?) {
    when (mode) {
      0 -> {
        val error = o as CommandError
        Timber.e("Failed to refresh current user: " + error.message)
        // Both error modes give the dialog the same NavigationClickAction(1), so they differ only
        // in the logged message.
        DialogUtil.showError(error, NavigationClickAction(1))
      }
      1 -> {
        val error = o as CommandError
        Timber.e("Failed to load user data: " + error.message)
        DialogUtil.showError(error, NavigationClickAction(1))
      }
      2 -> {
        o as StackedAvatarComponent
        ProfileEditFragment.launchAvatarEditor()
      }
      3 -> {
        o as StackedAvatarComponent
        ProfileEditFragment.launchAvatarEditor()
      }
      4 -> {
        o as CoverButtonComponent
        Timber.d("Launching Cover Photo Editor...")

        val dialog: MBDialog = CoverPhotoDialog()
        // The dismiss listener is registered before showDialog, so it is already attached when the
        // dialog can first be closed.
        dialog.addOnDismissListener(CoverPhotoDismissListener(fragment, 4))
        FragmentNavigator.showDialog(dialog)
      }
      5 -> {
        o as TextComponent
        ProfileEditFragment.launchSsoProfileEditor()
      }
      else -> {
        // Every mode other than 0 to 5, negative ones included, ends here, so o must be a
        // BadgeModel.
        o as BadgeModel
        ProfileEditFragment.launchSegmentEditor()
      }
    }
  }

}
