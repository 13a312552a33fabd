/*
 * Walks the purchases screens and a paid space's promo card against an AppServer, finding views by
 * their text and clicking the nearest clickable ancestor. Setup runs RxJava io work on the calling
 * thread and clears the user. It writes the server URL into the server settings preferences and
 * adds bundle 1 with a monthly 500 plan before the activity starts, so the app reads them at
 * launch. Tests then change server state, click through screens with stepFrames, and check texts,
 * toasts, dialogs and what the server recorded.
 */
package settings.callbacks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonParser
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.app.network.ServerSettings
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.stepFrames
import com.syrino.android.data.models.User
import com.syrino.android.features.payments.PaymentController
import com.syrino.android.contexts.MBApplication
import kotlinx.coroutines.runBlocking
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class PurchaseSettingsTest {
    private val server = AppServer(0)
    private lateinit var activity: MainActivity

    @Before fun start() {
        // With the trampoline scheduler, io-scheduled requests finish inside the call, so a few
        // frames after each click settle its result.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        User.setCurrent(null)
        RuntimeEnvironment.getApplication().getSharedPreferences(ServerSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString("server_url", server.url()).commit()
        server.bundles[1L] = json("""{"id":1,"name":"Club","plans":[{"id":11,"bundle_id":1,"amount":500,"interval":"month"}]}""")
        activity = startMainActivity()
    }

    @After fun stop() { server.stop(); RxJavaPlugins.reset() }

    private fun json(text: String) = JsonParser.parseString(text).asJsonObject
    /**
     * Marks bundle 1 as paid on a monthly plan; provider and ending set payment_provider and
     * cancel_at_period_end.
     */
    private fun subscribe(provider: String = "stripe", ending: Boolean = false) = server.setPaid(1, json(
        """{"plan":{"id":11,"bundle_id":1,"amount":500,"interval":"month"},"current_period_end":"2027-01-31T00:00:00Z",
            "cancel_at_period_end":$ending,"payment_provider":"$provider"}"""))
    /**
     * Collects views depth first from the fragment in android.R.id.content, so texts() lists the
     * screen in layout order.
     */
    private fun views(v: View = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView()): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    private fun texts() = views().filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }
    private fun view(text: String) = views().filterIsInstance<TextView>().first { it.text.startsWith(text) }
    private fun click(text: String) {
        // Climbs from the matched text view through its parents to the first clickable view, since
        // a label may sit inside the clickable row.
        generateSequence(view(text) as View) { it.parent as? View }.first { it.isClickable }.performClick()
        stepFrames(5)
    }

    /** Purchases (as the drawer opens it) -> active subscriptions -> the plan. */
    private fun openPlan() {
        User.current().refresh({}, {})
        PaymentController.launchPurchases {}
        stepFrames(5)
        click("Active subscriptions")
        // Plan amounts are in cents: 500 shows as $5.00.
        click("$5.00")
        assertEquals("Club", texts().first())
    }

    @Test fun purchasesListPagesWhileMoreAreLeft() {
        (100L..120L).forEach {
            server.bundles[it] = json("""{"id":$it,"name":"Guide $it","plans":[{"id":$it,"bundle_id":$it,"amount":900}]}""")
            server.setPaid(it, null)
        }
        PaymentController.launchPurchases {}
        stepFrames(5)
        click("One-time purchases")
        assertEquals((100..109).map { "Guide $it\n" } + "Load more", texts())
        click("Load more")
        assertEquals((100..119).map { "Guide $it\n" } + "Load more", texts())
        // A failed page leaves "Load more" to try again.
        server.stop()
        click("Load more")
        assertEquals((100..119).map { "Guide $it\n" } + "Load more", texts())
    }

    @Test fun cancellingNeedsTheConfirmationThenEndsAtThePeriodEnd() {
        subscribe()
        openPlan()
        click("Cancel subscription")
        // Cancel stays disabled until the acknowledgement is ticked. Confirming then sets
        // cancel_at_period_end rather than ending the subscription at once.
        assertEquals(listOf("I understand I lose access when this period ends", "Cancel subscription"), texts())
        assertFalse(view("Cancel subscription").isEnabled)
        click("I understand")
        click("Cancel subscription")
        assertTrue(server.acquired[1L]!!.asJsonObject["cancel_at_period_end"].asBoolean)
        assertEquals("Subscription canceled", ShadowToast.getTextOfLatestToast())
        assertTrue("Resubscribe" in texts())
    }

    @Test fun anAppleSubscriptionAlsoNeedsAppleCancelled() {
        subscribe("apple")
        openPlan()
        click("Cancel subscription")
        click("I understand")
        assertFalse(view("Cancel subscription").isEnabled)
        // This provider needs a second acknowledgement, and both must be ticked to enable the
        // button; unticking the first disables it again.
        click("I have also cancelled it with Apple")
        assertTrue(view("Cancel subscription").isEnabled)
        click("I understand")
        assertFalse(view("Cancel subscription").isEnabled)
    }

    @Test fun resubscribingRenewsAndRebuildsThePlan() {
        subscribe(ending = true)
        openPlan()
        click("Resubscribe")
        // Resubscribing clears cancel_at_period_end, and the rebuilt page offers Cancel
        // subscription again.
        assertFalse(server.acquired[1L]!!.asJsonObject["cancel_at_period_end"].asBoolean)
        assertEquals("You resubscribed to Club", ShadowToast.getTextOfLatestToast())
        assertTrue("Cancel subscription" in texts())
    }

    @Test fun aFailedResubscribeShowsTheErrorAndFreesTheButton() {
        subscribe(ending = true)
        openPlan()
        // With acquired cleared the resubscribe fails; the error dialog shows and the button is
        // enabled again.
        server.acquired.clear()
        click("Resubscribe")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(view("Resubscribe").isEnabled)
    }

    @Test fun promoCardOnAPaidSpaceAsksForAnInviteButNeverBuys() {
        server.spaces[7L] = json("""{"id":7,"name":"Garden Club","subtitle":"Members only","bundle_id":1}""")
        // The navigation bus send is a suspending call, so the test thread wraps it in
        // runBlocking.
        runBlocking { MBApplication.navigationBus.send(NavigateToSpace(7, "promo")) }
        stepFrames(5)
        assertEquals(listOf("Garden Club", "Members", "Garden Club", "Members only", "Join", "Request invite"), texts())
        click("Request invite")
        // Request invite sends one space request without a dialog and becomes a disabled Invite
        // requested button.
        assertEquals(1, server.spaceRequests.size)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(view("Invite requested").isEnabled)
        // The space page made again (back from its members) still knows of the request.
        click("Members"); FragmentNavigator.handleBackPressed(); stepFrames(5)
        assertFalse(view("Invite requested").isEnabled)
        click("Join")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Join on a paid space shows a dialog but never acquires the bundle, and Join stays
        // enabled.
        assertTrue(server.acquired.isEmpty())
        assertTrue(view("Join").isEnabled)
    }
}
