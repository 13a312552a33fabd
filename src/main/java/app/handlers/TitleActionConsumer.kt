/*
 * Handles a callback argument according to the caseId fixed at construction. Most cases only cast
 * the argument to the type that case expects. The rest open the navigation drawer, re-render a
 * component or log an error, or they close the loading dialog before showing a locked-content
 * screen, an error dialog or a toast.
 */
package app.handlers

import android.view.animation.Animation
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.course.screens.LockedContentFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.models.view.BadgeModel
import com.syrino.android.ui.components.TextModel
import com.syrino.android.ui.components.subcomponent.title.AvatarGutterModel
import com.syrino.android.ui.components.subcomponent.title.BadgeGutterModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.components.subcomponent.title.PersonGutterModel
import com.syrino.android.ui.components.subcomponent.title.TextGutterModel
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.screens.PlaceholderFragment
import com.syrino.android.ui.utils.DialogHelper
import com.syrino.android.ui.utils.DialogUtil
import java.io.Serializable
import timber.log.Timber

class TitleActionConsumer(val caseId: Int) : MNConsumer<Any>, Serializable {
  override fun acceptThrows(it: Any) {
    // Branches that only cast the argument do nothing else
    when (caseId) {
      0 -> it as IconGutterModel
      1 -> it as TextGutterModel
      2 -> it as AvatarGutterModel
      3 -> it as TextGutterModel
      4 -> it as AvatarGutterModel
      5 -> it as BadgeModel
      6 -> it as TextGutterModel
      7 -> it as IconGutterModel
      8 -> it as TextGutterModel
      9 -> it as TextGutterModel
      10 -> it as IconGutterModel
      11 -> it as AvatarGutterModel
      12 -> it as BadgeModel
      13 -> it as BadgeGutterModel
      14 -> it as PersonGutterModel
      15 -> {
        it as IconGutterModel
        Timber.d("Opening Drawer...")

        MBApplication.getMainActivity().openDrawer(true)
      }
      16 -> {
        // Star projections are enough here because only renderAndPopulate is called on the
        // component.
        it as BaseComponent<*, *>
        it.renderAndPopulate()
      }
      17 -> it as TextModel
      18 -> { it as CommandError; Timber.d(it) }
      19 -> it as PlaceholderFragment
      20 -> it as Animation
      21 -> it as Animation
      // Cases 22 to 28, except 26, close the loading dialog before anything else is shown, whether
      // that is a screen or an error report.
      22 -> { it as SolmeBex; LoadingDialog.close(); FragmentNavigator.showFragment(LockedContentFragment.newInstance(it)) }
      // Error reporting differs by case: 23 shows the error's own message, 24 a fixed
      // notification-failure string, 25 and 27 go through DialogUtil, and 28 uses a toast.
      23 -> { it as CommandError; LoadingDialog.close(); DialogHelper.showErrorDialog(it.message) }
      24 -> {
        it as CommandError; LoadingDialog.close()
        Timber.d("Error initializing FCM")
        DialogHelper.showErrorDialog(R.string.error_notifications_update_failure)
      }
      25 -> { it as CommandError; LoadingDialog.close(); DialogUtil.showError(it) }
      26 -> it as String
      27 -> { it as CommandError; LoadingDialog.close(); DialogUtil.showError(it) }
      28 -> { it as CommandError; LoadingDialog.close(); ToastUtil.showError(it) }
      else -> {
        it as CommandError
        Timber.w("Could not unfollow user: ${it.message}")
      }
    }
  }
}
