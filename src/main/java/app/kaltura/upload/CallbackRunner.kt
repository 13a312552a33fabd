/*
 * Dispatches one stored action according to a kind fixed at construction. Most kinds just run the
 * action. Some first reset notification state, clear the deep-link bundle token or log a message.
 * The payment kinds hand the action to PaymentController as the continuation of its flow. The
 * runner holds only the kind and the action, so serializing the runner also serializes the action.
 */
package app.kaltura.upload

import commandcallbacks.CommandCallbackWrapper
import app.operators.NotificationMarkReadOperator
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.data.models.User
import com.syrino.android.features.notifications.NotificationManager
import com.syrino.android.features.payments.PaymentController
import java.io.Serializable
import timber.log.Timber

/** Runs [action], with extra steps selected by [kind]. */
class CallbackRunner(
    private val kind: Int,
    private val action: MNAction?
) : MNAction, Serializable {

    /**
     * Kinds 0 to 28 have their own branches, and any other value, negative ones included, falls to
     * the last branch. Branches that use action!! throw NullPointerException when the action is
     * null, while kind 26 uses a safe call and then does nothing.
     */
    override fun runThrows() {
        when (kind) {
            0 -> MNCallback.safeInvoke(action)
            1 -> {
                Timber.d("Successfully Marked All Notifications as Read")
                // The unread count is reset and every stored item is replaced through the operator
                // before the action runs, so the action already sees the read state.
                NotificationManager.setUnreadCount(0)
                NotificationManager.items.replaceAll(NotificationMarkReadOperator())
                MNCallback.safeInvoke(action)
            }
            2 -> action!!.run()
            3 -> action!!.run()
            4 -> action!!.run()
            5 -> action!!.run()
            6 -> action!!.run()
            7 -> action!!.run()
            8 -> {
                // Cleared first, so the action runs without the old bundle token.
                DeepLinkContext.clearBundleToken()
                action!!.run()
            }
            9 -> PaymentController.onBundleBuyOrCancel(action!!)
            10 -> PaymentController.fetchCustomerData(CommandCallbackWrapper(12, action))
            11 -> action!!.run()
            12 -> {
                // Checked in this order: a user who both needs payment authorization and is past
                // due on an Apple subscription is sent to purchases, not to the browser.
                if (User.current().needsPaymentAuthorization()) {
                    PaymentController.launchPurchases(action!!)
                } else if (User.current().isPastDueSubscriptionApple()) {
                    AppUtil.launchBrowser(AppConfig.getSubscriptionAppleManageLink())
                    action!!.run()
                } else {
                    PaymentController.launchBillingInfo(action!!)
                }
            }
            13 -> MNCallback.safeInvoke(action)
            14 -> action!!.run()
            15 -> action!!.run()
            16 -> action!!.run()
            17 -> action!!.run()
            18 -> action!!.run()
            19 -> {
                Timber.d("Back Handler Callback Invoked. Continuing Navigation...")
                MNCallback.safeInvoke(action)
            }
            20 -> action!!.run()
            21 -> action!!.run()
            22 -> action!!.run()
            23 -> action!!.run()
            24 -> action!!.run()
            25 -> action!!.run()
            26 -> action?.run()
            27 -> {
                Timber.d("Delete Selected")
                MNCallback.safeInvoke(action)
            }
            28 -> action!!.run()
            else -> {
                Timber.d("Edit Comment Selected...")
                MNCallback.safeInvoke(action)
            }
        }
    }
}
