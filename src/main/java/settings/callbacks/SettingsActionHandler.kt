/*
 * Dispatches settings-screen events by an integer code fixed at construction, so each purpose uses
 * its own instance. The argument's required type depends on the code and can be a
 * NavigationButtonModel, LegacyButtonModel, ButtonModel, ContainerComponent, SettingsLabelModel,
 * OwnableSpace, Boolean or CommandError. A mismatched argument fails the cast. Click branches log,
 * then open a dialog, fragment, web view or browser. Error branches log, show the error, and in
 * some cases clear the current user's pending changes.
 */
package settings.callbacks

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.User
import com.syrino.android.features.content.posts.ContentController
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.profile.screens.NavigationClickAction
import com.syrino.android.features.profile.screens.SSOProfileDialog
import com.syrino.android.features.settings.components.SettingsLabelModel
import com.syrino.android.features.settings.fragments.SettingsDeleteAccountFragment
import com.syrino.android.features.settings.fragments.SettingsLeaveFragment
import com.syrino.android.features.settings.fragments.SettingsNotificationsListFragment
import com.syrino.android.features.settings.fragments.SettingsPurchasesListFragment
import com.syrino.android.features.web3.screens.WalletManagementFragment
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand

import java.io.Serializable

import timber.log.Timber

/**
 * action never changes after construction, so different behaviour needs a new instance, as case 25
 * does when it creates one with code 26.
 */
class SettingsActionHandler(private val action: Int) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(obj: Any?) {
        when (action) {
            0 -> {
                val navigationButtonModel = obj as NavigationButtonModel
                Timber.d("[SSO] Update Email Clicked");
                val ssoProfileDialog = SSOProfileDialog.create(false)
                FragmentNavigator.showDialog(ssoProfileDialog);
            }
            1 -> {
                val navigationButtonModel = obj as NavigationButtonModel
                Timber.d("Billing Information Clicked");
                // The button is marked busy before billing info is launched. The MarkBusyAction
                // passed along calls markIdle on that same button when it runs.
                navigationButtonModel.markBusy();
                PaymentController.launchBillingInfo(MarkBusyAction(navigationButtonModel, 0))
            }
            2 -> {
                val navigationButtonModel = obj as NavigationButtonModel
                Timber.d("Manage Zoom Clicked")
                WebUiNavigator.inNetwork().manageZoom().show()
            }
            3 -> {
                val navigationButtonModel = obj as NavigationButtonModel
                Timber.d("Web3 Wallets Clicked");
                WalletManagementFragment().show();
            }
            4 -> {
                val navigationButtonModel = obj as NavigationButtonModel
                Timber.d("Account Deactivation Clicked");
                // create() can return null, and the safe call then skips showing anything.
                SettingsLeaveFragment.create()?.show();
            }
            5 -> {
                val navigationButtonModel = obj as NavigationButtonModel
                Timber.d("Permanently Delete Account Clicked");
                SettingsDeleteAccountFragment.create().show();
            }
            6 -> {
                val legacyButtonModel = obj as LegacyButtonModel
                Timber.d("Contact Support Button Clicked");
                AppUtil.launchBrowser(AppConfig.getReportProblemLink());
            }
            7 -> {
                val buttonModel = obj as ButtonModel
                FragmentNavigator.handleBackPressed();
            }
            8 -> {
                // Only true shows the canceled toast; false does nothing.
                if (obj as Boolean) {
                    ToastUtil.showDefault(R.string.subscription_canceled);
                }
            }
            9 -> {
                val throwable = obj as CommandError
                Timber.e("Failed to save user Private Chat changes: " + throwable.message);
                val message = throwable.message
                // The toast appears only when the error carries a message, but pending changes on
                // the current user are cleared either way.
                if (message != null) {
                    ToastUtil.showError(message);
                }
                User.current().clearChanges();
            }
            10 -> {
                val navigationButtonModel = obj as NavigationButtonModel
                // Cases 10 to 14 each pass MNString.EMPTY as the first argument and differ only in
                // the URL they open in the network-themed web view.
                val emptyString = MNString.EMPTY;
                WebUiNavigator.externalWithNetworkTheme(emptyString, AppConfig.getReportProblemLink()).show()
            }
            11 -> {
                val navigationButtonModel = obj as NavigationButtonModel
                val emptyString2 = MNString.EMPTY;
                WebUiNavigator.externalWithNetworkTheme(emptyString2, AppConfig.getHelpPageLink()).show()
            }
            12 -> {
                val navigationButtonModel = obj as NavigationButtonModel
                val emptyString3 = MNString.EMPTY;
                WebUiNavigator.externalWithNetworkTheme(
                    emptyString3,
                    Network.current().externalTermsUrl
                ).show()
            }
            13 -> {
                val navigationButtonModel = obj as NavigationButtonModel
                val emptyString4 = MNString.EMPTY;
                WebUiNavigator.externalWithNetworkTheme(emptyString4, AppConfig.getTermsOfUseLink()).show()
            }
            14 -> {
                val navigationButtonModel = obj as NavigationButtonModel
                val emptyString5 = MNString.EMPTY;
                WebUiNavigator.externalWithNetworkTheme(emptyString5, AppConfig.getPrivacyPolicyLink()).show()
            }
            15 -> {
                // The result is not used here
                obj as Boolean
            }
            16 -> {
                val message = "Contact Support Clicked"
                // Same browser launch as case 6, but for a ContainerComponent argument.
                val containerComponent = obj as ContainerComponent
                Timber.d(message);
                AppUtil.launchBrowser(AppConfig.getReportProblemLink());
            }
            17 -> {
                val throwable = obj as CommandError
                Timber.e("Could not fetch space notification settings: " + throwable.message);
                // The error is shown in a dialog, with a NavigationClickAction supplied as the
                // second argument.
                DialogUtil.showError(throwable, NavigationClickAction(15))
            }
            18 -> {
                val navigationButtonModel = obj as NavigationButtonModel
                Timber.d("See More Clicked");
                FragmentNavigator.showFragment(SettingsNotificationsListFragment.create())
            }
            19 -> {
                val throwable = obj as CommandError
                // Unlike case 9, no toast is shown. The failure is only logged before pending user
                // changes are cleared.
                Timber.e("Failed to save user notification changes: " + throwable.message);
                User.current().clearChanges()
            }
            20 -> {
                val legacyButtonModel2 = obj as LegacyButtonModel
                // Cases 20, 23 and 24 behave identically: they take a LegacyButtonModel and open
                // the report-problem link in the browser without logging.
                AppUtil.launchBrowser(AppConfig.getReportProblemLink())
            }
            21 -> {
                val settingsLabelModel = obj as SettingsLabelModel
                // The label model is only type-checked. Network info is selected through
                // ContentController and then opened.
                ContentController.selectNetworkInfo().go()
            }
            22 -> {
                val navigationButtonModel2 = obj as NavigationButtonModel
                Timber.d("Launching Billing Information...");
                // Same as case 1 except for MarkBusyAction id 2, which also ends in markIdle on
                // this button.
                navigationButtonModel2.markBusy();
                PaymentController.launchBillingInfo(MarkBusyAction(navigationButtonModel2, 2))
            }
            23 -> {
                val legacyButtonModel3 = obj as LegacyButtonModel
                AppUtil.launchBrowser(AppConfig.getReportProblemLink())
            }
            24 -> {
                val legacyButtonModel4 = obj as LegacyButtonModel
                AppUtil.launchBrowser(AppConfig.getReportProblemLink())
            }
            25 -> {
                val space = obj as OwnableSpace
                sendNavigationCommand(
                    NavigateToSpace(space.id, withoutLoading = true, onError = SettingsActionHandler(26))
                )
            }
            26 -> {
                val throwable = obj as CommandError
                Timber.d(throwable)
            }
            27 -> {
                val commandError = obj as CommandError
                // The error dialog is shown first, and then back navigation is handled.
                DialogUtil.showError(commandError)
                FragmentNavigator.handleBackPressed()
            }
            28 -> {
                val navigationButtonModel = obj as NavigationButtonModel
                // Code 28 lists upcoming charges.
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forUpcomingCharges());
            }
            else -> {
                // Every code not matched above falls through to this branch. An unknown code
                // therefore also needs a NavigationButtonModel and opens the active subscriptions
                // list.
                val navigationButtonModel = obj as NavigationButtonModel
                FragmentNavigator.showFragment(SettingsPurchasesListFragment.forActiveSubscriptions());
            }
        }
    }
}
