/*
 * Exercises PaymentUtils and PaymentController against an AppServer network that can purchase
 * digital plans and sells two bundles. Bundles are read back with PaymentUtils.fetchFullBundle,
 * and the member's holdings with User.current().refresh; both are then pumped with frames() so
 * their callbacks land before the assertions. Labels come back as MNString and are resolved
 * against the application by text(). Other tests call PaymentController's purchase, expiry,
 * customer and navigation entry points directly and check toasts, broadcasts, dialogs and the
 * fragment in android.R.id.content.
 */
package com.syrino.android.features.payments

import com.syrino.android.R
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.semanticsNodes
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.stepFrames
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.json.finance.SubscriptionData
import com.syrino.android.data.models.User
import com.syrino.android.features.settings.fragments.SettingsPurchasesFragment
import com.syrino.android.ui.components.NavigationButtonModel
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.MainScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import settings.callbacks.MarkBusyAction
import standins.AppServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaymentsTest {
    private val server = AppServer(0)
    private lateinit var activity: MainActivity
    /**
     * A getter, so each use reads the application that Robolectric has set up for the current
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        useServer(server.url())
        server.network.addProperty("id", 4)
        server.network.addProperty("can_purchase_digital_plans", true)
        // A club with a monthly plan with a 7-day trial and a yearly plan; a guide sold once.
        server.bundles[1L] = json("""{"id":1,"name":"Club","plans":[{"id":11,"bundle_id":1,"amount":500,"interval":"month","trial_days":7},
            {"id":12,"bundle_id":1,"amount":5000,"interval":"year"}]}""")
        server.bundles[2L] = json("""{"id":2,"name":"Guide","plans":[{"id":21,"bundle_id":2,"amount":900}]}""")
        activity = startMainActivity()
    }

    @After fun stop() { server.stop(); RxJavaPlugins.reset() }

    private fun json(text: String) = JsonParser.parseString(text).asJsonObject
    /**
     * Five 16 ms advances of the main looper, 80 ms of looper time in all.
     */
    private fun frames() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    private fun text(s: MNString) = s.get(app)
    private fun refresh() { User.current().refresh({}, {}); frames() }

    /**
     * The !! fails the test if the error callback ran or no result arrived within those frames.
     */
    private fun bundle(id: Long): BundleData {
        var fetched: BundleData? = null
        PaymentUtils.fetchFullBundle(id, { fetched = it }, {})
        frames()
        return fetched!!
    }

    @Test fun buyLabelsFollowPriceTrialAndPeriod() {
        refresh()
        val club = bundle(1)
        val guide = bundle(2)
        // Plans destructure in server order: 11 is the monthly plan with a trial and 12 the yearly
        // plan.
        val (monthly, yearly) = club.plans
        assertEquals(listOf("Try for free", "Buy annually", "Buy"),
            listOf(text(PaymentUtils.getBuyButtonText(club, monthly)), text(PaymentUtils.getBuyButtonText(club, yearly)),
                text(PaymentUtils.getBuyButtonText(guide, guide.defaultPlan))))
        assertEquals(listOf("Start free trial", "Confirm subscription", "Confirm purchase"),
            listOf(text(PaymentUtils.getConfirmationPageTitle(monthly)), text(PaymentUtils.getPriceBreakdownHeaderText(club, yearly)),
                text(PaymentUtils.getPriceBreakdownHeaderText(guide, guide.defaultPlan))))
    }

    @Test fun labelsFollowTheNetworkAndWhatTheMemberHolds() {
        server.network.addProperty("can_purchase_digital_plans", false)
        refresh()
        val club = bundle(1)
        // With digital purchases off, the short buy label for the yearly plan becomes the
        // subscribe instructions.
        assertEquals("How to Subscribe", text(PaymentUtils.getBuyButtonShort(club, club.plans[1])))
        // Held only once the test itself marks it paid; a subscription ending at period end can be bought again.
        assertEquals("Confirm subscription", text(PaymentUtils.getPriceBreakdownHeaderText(club, club.plans[1])))
        server.setPaid(1, json("""{"plan":{"id":12,"amount":5000,"interval":"year"},"cancel_at_period_end":true}"""))
        refresh()
        assertEquals("Already purchased", text(PaymentUtils.getPriceBreakdownHeaderText(club, club.plans[1])))
        var held: PurchasedBundleData? = null
        // The purchased bundle is read straight from NetworkPresenter with null as the first
        // argument.
        com.syrino.android.app.network.NetworkPresenter.getPurchasedBundle(null, 1, { held = it }, {})
        frames()
        assertFalse(PaymentUtils.hasPurchasedBundle(held!!))
    }

    @Test fun subscriptionTitleShowsAmountAndDueDate() {
        val subscription = SubscriptionData().apply {
            plan = PlanData().apply { amount = 1250; interval = "month" }
            currentPeriodEnd = "2024-03-05T00:00:00Z"
        }
        // An amount of 1250 shows as $12.50 ahead of the due date read from currentPeriodEnd.
        assertEquals("$12.50 due on Mar 5, 2024", text(PaymentUtils.getSubscriptionSettingsTitle(subscription)))
        subscription.paymentProvider = "apple"
        // With apple as the payment provider, the amount is left out and only the date remains.
        assertEquals("Mar 5, 2024", text(PaymentUtils.getSubscriptionSettingsTitle(subscription)))
    }

    @Test fun purchaseFlowIsAnsweredUnpaid() {
        refresh()
        val guide = bundle(2)
        var completed = false
        // The flow gets no payment, so the completion action must not run and a dialog is left
        // showing.
        PaymentController.beginPaymentFlow(activity, MainScope(), guide, guide.defaultPlan, MNAction { completed = true })
        frames()
        assertFalse(completed)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        refresh()
        // A refresh afterwards must still show bundle 2 neither acquired nor purchased.
        assertFalse(User.current().hasAcquiredBundle(2))
        assertFalse(PaymentUtils.hasPurchasedBundle(guide))
    }

    @Test fun successfulPurchaseTellsWhatWasBought() {
        val guide = bundle(2)
        PaymentController.onPurchaseSuccessful(guide)
        assertEquals("You purchased Guide", ShadowToast.getTextOfLatestToast())
        // Besides the toast, a success broadcasts the payment event and sets a payment_success
        // result on the activity.
        assertEquals("event:data:payment_success", shadowOf(app).broadcastIntents.last().action)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("Key::payment_success", false))
        val resubscribed = PurchasedBundleData().apply { name = "Club"; plans = bundle(1).plans
            subscription = SubscriptionData().apply { cancelAtPeriodEnd = true } }
        // A held subscription marked cancelAtPeriodEnd makes a new purchase read as a
        // resubscription.
        PaymentController.onPurchaseSuccessful(resubscribed)
        assertEquals("You resubscribed to Club", ShadowToast.getTextOfLatestToast())
        // A bundle whose only plan is a default PlanData reads as joining rather than buying.
        PaymentController.onPurchaseSuccessful(BundleData().apply { name = "Free club"; plans = listOf(PlanData()) })
        assertEquals("You joined Free club", ShadowToast.getTextOfLatestToast())
    }

    @Test fun expiringSubscriptionAndCustomerChecksFailClosed() {
        val answers = mutableListOf<Any?>()
        server.network.addProperty("is_paid_with_payment_error", true)
        PaymentController.checkExpiringNetworkSubscription { answers += it }
        frames()
        server.stop()
        PaymentController.checkExpiringNetworkSubscription { answers += it }
        PaymentController.fetchCustomerData { answers += it }
        frames()
        // The first check, with the payment-error flag set, answers true; with the server stopped,
        // the expiry check answers false and the customer fetch null, so a failure never reads as
        // true.
        assertEquals(listOf(true, false, null), answers)
    }

    @Test fun purchasesOpenFromTheDrawer() {
        activity.openDrawer(false)
        stepFrames()
        val item = semanticsNodes(activity.window.decorView).first { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() == "Purchases" }
        // The Purchases text node itself is not clickable, so the search climbs to its first
        // ancestor with an OnClick action.
        val click = generateSequence(item) { it.parent }.first { SemanticsActions.OnClick in it.config }
        click.config[SemanticsActions.OnClick].action!!.invoke()
        stepFrames()
        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is SettingsPurchasesFragment)
    }

    @Test fun purchasesOpenFromSettingsAndTheRowGoesIdle() {
        // The row starts busy so the test can see launchPurchases clear that state once the screen
        // has opened.
        val row = NavigationButtonModel(MNString.fromString("Purchases"), R.drawable.arrow_back_24).apply { markBusy() }
        PaymentController.launchPurchases(MarkBusyAction(row, 5))
        frames()
        assertFalse(row.isBusy)
        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is SettingsPurchasesFragment)
    }
}
