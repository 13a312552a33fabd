/*
 * Dispatches settings-screen events by caseIndex, and keeps no state besides that index. Each
 * branch first casts the incoming value to the type its source emits, so a value of another type
 * throws ClassCastException. Cases 0 to 5 open the purchases list fragment in one of its modes.
 * Cases 6 to 12 start the purchases flow or open other settings screens. Higher indices do one of
 * three things: close the loading dialog or launch purchases; open policy links, web UI or account
 * management; or log and report errors. Cases 19, 20, 23, 25, 26, 28 and the else branch only
 * cast, and 24 and 27 do nothing.
 */
package settings.callbacks

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.profile.screens.NavigationClickAction
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.features.settings.fragments.SettingsAccountFragment
import com.syrino.android.features.settings.fragments.SettingsChatFragment
import com.syrino.android.features.settings.fragments.SettingsInfoFragment
import com.syrino.android.features.settings.fragments.SettingsNotificationsFragment
import com.syrino.android.features.settings.fragments.SettingsPurchasesListFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.components.TextModel
import com.syrino.android.ui.components.subcomponent.title.IconGutterModel
import com.syrino.android.ui.dialogs.LoadingDialog
import wallet.ErrorHandlerTask
import timber.log.Timber
import java.io.Serializable
import java.net.URISyntaxException

// caseIndex selects which callback this instance performs
class SettingsClickConsumer(
        val caseIndex: Int
) : MNConsumer<Any?>, Serializable {
    /**
     * The annotation tells Java callers that URISyntaxException may escape acceptThrows. No branch
     * here catches it.
     */
    @Throws(URISyntaxException::class)
    override fun acceptThrows(it: Any?) {
        // The index is fixed at construction, so one class serves many call sites. An index not
        // listed falls to the else branch, which expects a NavigationButtonModel.
        when (caseIndex) {
            0 -> {
                it as NavigationButtonModel
                FragmentNavigator.showFragment(
                        SettingsPurchasesListFragment.forOneTimePurchases()
                )
            }

            1 -> {
                it as NavigationButtonModel
                FragmentNavigator.showFragment(
                        SettingsPurchasesListFragment.forFreePurchases()
                )
            }

            2 -> {
                it as NavigationButtonModel
                FragmentNavigator.showFragment(
                        SettingsPurchasesListFragment.forOtherPurchases()
                )
            }

            3 -> {
                it as NavigationButtonModel
                FragmentNavigator.showFragment(
                        SettingsPurchasesListFragment.forTokenGatedPurchases()
                )
            }

            4 -> {
                it as NavigationButtonModel
                FragmentNavigator.showFragment(
                        SettingsPurchasesListFragment.forPendingBundles()
                )
            }

            5 -> {
                it as NavigationButtonModel
                FragmentNavigator.showFragment(
                        SettingsPurchasesListFragment.forPastSubscriptions()
                )
            }

            6 -> {
                it as NavigationButtonModel
                Timber.d("Purchases Clicked")
                // The button is marked busy before launchPurchases is called. The same button is
                // then handed to the flow inside MarkBusyAction(it, 5).
                it.markBusy()
                PaymentController.launchPurchases(MarkBusyAction(it, 5))
            }

            7 -> {
                it as NavigationButtonModel
                Timber.d("Account Clicked")
                SettingsAccountFragment().show()
            }

            8 -> {
                it as NavigationButtonModel
                Timber.d("Edit Profile Clicked")
                ProfileEditFragment.create().show()
            }

            9 -> {
                it as NavigationButtonModel
                Timber.d("Notifications Clicked")
                SettingsNotificationsFragment.create().show()
            }

            10 -> {
                it as NavigationButtonModel
                Timber.d("Chat Clicked")
                SettingsChatFragment().show()
            }

            11 -> {
                it as NavigationButtonModel
                Timber.d("Feedback and Info Clicked")
                SettingsInfoFragment().show()
            }

            12 -> {
                // Case 12 takes a ButtonModel rather than the NavigationButtonModel used by cases
                // 0 to 11.
                it as ButtonModel
                Timber.d("Invite Clicked")
                InviteFragment().show()
            }

            13 -> {
                // The Boolean itself is never read, so either value closes the loading dialog.
                it as Boolean
                LoadingDialog.close()
            }

            14 -> {
                // Unlike case 6, this branch does not mark the button busy. It passes
                // NavigationClickAction(21) instead of a MarkBusyAction.
                it as LegacyButtonModel
                PaymentController.launchPurchases(NavigationClickAction(21))
            }

            15 -> {
                it as TextModel
                AppUtil.launchBrowser(AppConfig.privacyPolicyLink)
            }

            16 -> {
                it as TextModel
                AppUtil.launchBrowser(AppConfig.termsOfUseLink)
            }

            17 -> {
                it as ExternalSignedInAsModel
                ExternalOnboarding.navigator.beginStrategy(ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT)
            }

            18 -> {
                // The throwable is logged on the calling thread first. It is then wrapped in
                // ErrorHandlerTask and handed to AppUtil.runOnUiThread.
                it as Throwable
                Timber.e(it)
                AppUtil.runOnUiThread(ErrorHandlerTask(it))
            }

            19 -> {
                // This branch only checks the type, so a wrong type still throws while a correct
                // one has no effect.
                it as Int
            }

            20 -> {
                it as CommandError
            }

            21 -> {
                it as IconGutterModel
                WebUiNavigator.inNetwork().welcomeChecklist().show()
            }

            22 -> {
                it as Boolean
                Timber.d("Handle URL Success: %s", it)
            }

            23 -> it as CommandError

            // The value is ignored entirely, so any input, including null, is accepted.
            24 -> {}

            25 -> it as CommandError

            26 -> it as CommandError

            27 -> {}

            28 -> it as NavigationButtonModel

            else -> it as NavigationButtonModel
        }
    }
}
