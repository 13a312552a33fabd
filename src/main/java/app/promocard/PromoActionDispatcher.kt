/*
 * Holds one integer index and, when run, performs the UI effect picked for it: dismissing or
 * closing dialogs, going back, opening profile screens, asking for camera permission, sending an
 * invite, logging or sending an analytics event. Because actionIndex is its only field,
 * serializing an instance keeps just that number, and the effect is picked again on each run.
 */
package app.promocard

import com.syrino.android.R
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.profile.screens.ProfileFragment
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.permission.DevicePermissionHandler
import com.syrino.android.presenters.utils.ExternalServiceHelper
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.LoadingDialog
import app.permission.PermissionCallback
import timber.log.Timber
import java.io.Serializable

/**
 * Runs one of several fixed UI callbacks, selected by [actionIndex]; some indices do nothing.
 */
class PromoActionDispatcher(val actionIndex: Int): MNAction, Serializable
{
    // Indices 1, 6, 9, 17 to 21, 24 to 28, and any value outside 0 to 28 (negatives included) do
    // nothing and throw nothing.
    override fun runThrows() {
        when (actionIndex) {
            0 -> FullScreenContainerDialog.dismissIfShowing()
            1 -> Unit
            // The toast is shown before the back navigation; index 3 does only the back step.
            2 -> {
                ToastUtil.showDefault(R.string.message_sent)
                FragmentNavigator.handleBackPressed()
            }
            3 -> {
                FragmentNavigator.handleBackPressed()
            }
            // Indices 4, 7, 10, 11, 13 and 14 all open the current user's profile screen, so
            // switching among them changes nothing.
            4 -> ProfileFragment.createForCurrentUser().show()
            5 -> DevicePermissionHandler.handlePermission(PermissionCallback(2), DevicePermissionHandler.Permission.CAMERA)
            6 -> Unit
            7 -> {
                ProfileFragment.createForCurrentUser().show()
            }
            8 -> ExternalServiceHelper.invite()
            9 -> Unit
            10 -> ProfileFragment.createForCurrentUser().show()
            11 -> ProfileFragment.createForCurrentUser().show()
            12 -> ProfileEditFragment.create(31).show()
            13 -> ProfileFragment.createForCurrentUser().show()
            14 -> ProfileFragment.createForCurrentUser().show()
            15 -> LoadingDialog.close()
            // Index 16 does what index 15 does, then shows a neutral toast.
            16 -> {
                LoadingDialog.close()
                ToastUtil.showNeutral(R.string.deleted)
            }
            17 -> Unit
            18 -> Unit
            19 -> Unit
            20 -> Unit
            21 -> Unit
            22 -> {
                Timber.d("Successfully committed Ambassador changes")
            }
            23 -> {
                // Network.current() is read twice, once passed as a string and once as the raw id,
                // both at the moment the action runs.
                LegacyAnalytics.sendSharedEvent(
                    "shared from invite accepted popup",
                    "create",
                    "space",
                    Network.current().id.toString(),
                    "referral link",
                    Network.current().id,
                )
            }
            24 -> Unit
            25 -> Unit
            26 -> Unit
            27 -> Unit
            28 -> Unit
            else -> Unit
        }
    }
}
