/*
 * Runs one of a fixed set of UI reactions chosen by actionIndex. These include going back through
 * FragmentNavigator, clearing search results, starting purchase or billing flows, opening help or
 * subscription pages in a browser, sending analytics events, or launching a settings coroutine.
 * Indexes 0, 8, 9, 21 and 22 do nothing, and so does any value outside 0–28. Behaviour is tied to
 * the number alone, so changing what an index does changes every instance built with that number.
 */
package com.syrino.android.features.profile.screens

import blocks.SettingsCoroutineBlock
import com.syrino.android.R
import com.syrino.android.app.analytics.legacy.LegacyAnalytics
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.models.User
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.features.search.SearchResults
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.RxUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.Serializable

class NavigationClickAction(
    val actionIndex: Int
) : MNAction, Serializable {
    override fun runThrows() {
        when(actionIndex) {
            0 -> {}
            1 -> FragmentNavigator.handleBackPressed()
            2 -> {
                Timber.d("Cancel Title Button Clicked")
                FragmentNavigator.handleBackPressed()
            }
            3 -> FragmentNavigator.handleBackPressed()
            4 -> FragmentNavigator.handleBackPressed()
            5 -> FragmentNavigator.handleBackPressed()
            6 -> FragmentNavigator.handleBackPressed()
            7 -> FragmentNavigator.handleBackPressed()
            8 -> {}
            9 -> {}
            10 -> SearchResults.clear()
            11 -> PaymentController.launchPurchases(RxUtil.getEmptyAction())
            // A past-due Apple subscription goes to the Apple management link. Otherwise a dark
            // loading dialog is shown and billing info is launched with NavigationClickAction(13)
            // as its follow-up, so index 13 is what closes that dialog.
            12 -> {
                if (User.current().isPastDueSubscriptionApple) {
                    AppUtil.launchBrowser(AppConfig.getSubscriptionAppleManageLink())
                } else {
                    LoadingDialog.showDark()
                    PaymentController.launchBillingInfo(NavigationClickAction(13))
                }
            }
            // Pairs with index 12 and closes the loading dialog opened there.
            13 -> LoadingDialog.close()
            14 -> {
                // launch returns without waiting for the block, so the log line below is written
                // once the work has started, not once it finishes.
                MBApplication.scope.launch(block = SettingsCoroutineBlock(2, null))
                Timber.d("Successfully updated user Private Chat settings.")
            }
            15 -> FragmentNavigator.handleBackPressed()
            16 -> FragmentNavigator.handleBackPressed()
            17 -> FragmentNavigator.handleBackPressed()
            18 -> FragmentNavigator.handleBackPressed()
            19 -> {
                ToastUtil.showDefault(R.string.subscription_toggled)
                FragmentNavigator.handleBackPressed()
            }
            20 -> FragmentNavigator.handleBackPressed()
            21 -> {}
            22 -> {}
            23 -> LegacyAnalytics.sendEvent(
                "clicked member_funnel", "click", "member_funnel",
                "bundle_buy_crypto_wallet_form_internal_add-wallet-link"
            )
            24 -> LegacyAnalytics.sendEvent(
                "clicked add-wallet link on your-settings", "click", "button", "add-wallet"
            )
            25 -> LegacyAnalytics.sendEvent(
                "clicked disconnect wallet button on your-settings", "click", "button", "disconnect-button"
            )
            26 -> AppUtil.launchBrowser(AppConfig.getHelpPageLink())
            // Sends exactly the same event and labels as index 23.
            27 -> LegacyAnalytics.sendEvent(
                "clicked member_funnel", "click", "member_funnel",
                "bundle_buy_crypto_wallet_form_internal_add-wallet-link"
            )
            28 -> FragmentNavigator.handleBackPressed()
            else -> {}
        }
    }

}
