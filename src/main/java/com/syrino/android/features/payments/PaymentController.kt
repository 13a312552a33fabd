/*
 * Handles what happens around a bundle purchase: starting the onboarding payment flow, buying
 * through the network layer, and reacting once a purchase succeeds. onPurchaseSuccessful is the
 * shared success step. It sets a return intent, sends a local broadcast, dismisses any full-screen
 * dialog, shows a toast chosen from the bundle's state, and then lets PaymentUtils decide whether
 * to show the payments coachmark. Several entry points refresh the user or fetch data and run the
 * caller's callback on both the success and the failure path.
 */
package com.syrino.android.features.payments

import android.content.Intent
import android.os.Bundle
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.CustomerData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.internal.InternalOnboarding
import com.syrino.android.features.settings.fragments.SettingsPurchasesFragment
import com.syrino.android.features.web3.models.json.Wallet
import com.syrino.android.legacy.BroadcastUtil
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.fragments.MBFragment
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class PaymentController
{
    companion object
    {
        @JvmStatic
        fun beginPaymentFlow(
            handler: SubscriptionHandler,
            coroutineScope: CoroutineScope,
            bundle: BundleData,
            plan: PlanData,
            onProcessingComplete: MNAction
        ): Unit
        {
            Timber.d("Beginning Internal Onboarding Payment Flow...")

            // The completion lambda runs the shared success step before the caller's callback, so
            // the toast and broadcast are already issued when onProcessingComplete fires.
            InternalOnboarding.launchOnboarding(
                handler,
                coroutineScope,
                bundle,
                plan
            ) {
                onPurchaseSuccessful(bundle)
                MNCallback.safeInvoke(onProcessingComplete)
            }
        }

        fun buyBundle(
            handler: MBFragment,
            bundle: BundleData,
            planId: Long,
            wallet: Wallet?,
            onSuccess: MNAction,
            onError: MNConsumer<CommandError>
        ): Unit
        {
            val bundleId: Long = bundle.id
            // Passes the deep-link bundle token if there is one, null as the fifth argument, and
            // the wallet address only when a wallet was given; onSuccess is wrapped in safeInvoke,
            // while onError is handed through as is.
            NetworkPresenter.buyBundle(
                handler,
                bundleId,
                planId,
                DeepLinkContext.getBundleTokenOrNull(),
                null,
                wallet?.address,
                { MNCallback.safeInvoke(onSuccess) },
                onError
            )
        }

        // Reports true only when the user refresh succeeds and the current network then shows a
        // payment error on either its subscribed or its paid state; a failed refresh reports
        // false, so the caller always gets an answer.
        fun checkExpiringNetworkSubscription(onComplete: MNConsumer<Boolean>)
        {
            User.current().refresh(
                {
                    val subscribed: Boolean = Network.current().isSubscribedWithPaymentError || Network.current().isPaidWithPaymentError
                    onComplete.accept(subscribed)
                },
                { onComplete.accept(false) }
            )
        }

        fun onPurchaseSuccessful(bundle: BundleData): Unit
        {
            Timber.d("Purchase Successful")
            // The payment-success flag in the return intent lets the receiver of the navigator's
            // result tell that a purchase went through.
            FragmentNavigator.setReturnIntent(Intent().putExtra("Key::payment_success", true))
            BroadcastUtil.sendLocalBroadcast("event:data:payment_success", Bundle())
            FullScreenContainerDialog.forceDismissIfShowing()

            // Nonpaid bundles are checked first, so a nonpaid purchased bundle that is pending
            // cancellation still gets the just-joined message and not the resubscribed one.
            val isResubscribing: Boolean = bundle is PurchasedBundleData && bundle.isPendingCancellation
            val messageRes: Int = if (bundle.isNonpaid)
                R.string.just_joined_template
            else if (isResubscribing)
                R.string.resubscribed_template
            else
                R.string.just_purchased_template
            val msg = MNString.fromStringRes(messageRes, bundle.name)
            ToastUtil.showDefault(msg)
            PaymentUtils.showPaymentCoachmarkIfNeeded()
        }

        @JvmStatic
        fun fetchCustomerData(onComplete: MNConsumer<in CustomerData>)
        {
            // On failure the same consumer receives null, so callers must treat a null
            // CustomerData as the error case.
            NetworkPresenter.getCustomerData(
                FragmentNavigator.currentFragment,
                onComplete,
                { onComplete.accept(null) }
            )
        }

        @JvmStatic
        fun launchBillingInfo(onProcessingComplete: MNAction)
        {
            // Success and failure both run the callback; the refresh only delays the caller until
            // the user data has been reloaded or the reload has failed.
            User.current().refresh(
                { MNCallback.safeInvoke(onProcessingComplete) },
                { MNCallback.safeInvoke(onProcessingComplete) }
            )
        }

        @JvmStatic
        fun launchPlanInfo(bundleId: Long, onProcessingComplete: MNAction)
        {
            NetworkPresenter.getPurchasedBundle(
                FragmentNavigator.currentFragment,
                bundleId,
                { MNCallback.safeInvoke(onProcessingComplete) },
                { MNCallback.safeInvoke(onProcessingComplete) }
            )
        }

        @JvmStatic
        fun launchPurchases(onProcessingComplete: MNAction)
        {
            // The callback runs before the purchases screen is pushed, with no network call in
            // between.
            MNCallback.safeInvoke(onProcessingComplete)
            FragmentNavigator.showFragment(SettingsPurchasesFragment())
        }

        @JvmStatic
        fun onBundleBuyOrCancel(onSuccess: MNAction)
        {
            // The coachmark check runs only after a successful refresh; if the refresh fails, only
            // the callback runs.
            User.current().refresh({
                                       MNCallback.safeInvoke(onSuccess)
                                       PaymentUtils.showPaymentCoachmarkIfNeeded()
                                   }, { MNCallback.safeInvoke(onSuccess) })
        }
    }
}
