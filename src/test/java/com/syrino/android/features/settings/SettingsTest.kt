/*
 * Drives the settings screens end to end in Robolectric against an AppServer whose url() the app
 * is pointed at before MainActivity starts. Setup reaches the Settings screen by opening the
 * drawer and firing the Compose click action of its "Settings" entry. From there, each test taps
 * Android views found by their exact text. After each step the tests call stepFrames so pending
 * work and navigation land before the next lookup. Results are read from FragmentNavigator, the
 * server's recorded state, ExternalOnboarding.step and User.current().
 */
package com.syrino.android.features.settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.google.gson.Gson
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.semanticsNodes
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.data.models.User
import com.syrino.android.features.content.posts.NetworkInfoFragment
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding.Step
import com.syrino.android.features.web3.screens.WalletManagementFragment
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val server = AppServer(0)
    private lateinit var activity: MainActivity

    @Before fun start() {
        useServer(server.url())
        activity = startMainActivity()
        // The user is set before Settings opens; the sign-out tests check that the id 3 set here
        // drops to 0.
        User.setCurrent(Gson().fromJson("""{"id":3,"name":"Ada","is_member":true,"can_invite":true}""", User::class.java))
        ExternalOnboarding.step.value = Step.MAIN
        activity.openDrawer(false)
        stepFrames()
        // The drawer is Compose, so the entry is found through semantics; the Text property is a
        // list, joined so that a single-text node compares equal to "Settings".
        val item = semanticsNodes(activity.window.decorView).first { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() == "Settings" }
        // The text node need not carry the click itself, so the walk climbs parents to the first
        // node with an OnClick action and invokes it; !! fails setup if that action has no lambda.
        generateSequence(item) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        stepFrames()
    }

    /**
     * RxJavaPlugins.reset() clears any Rx hooks so they don't carry into the next test.
     */
    @After fun stop() { server.stop(); RxJavaPlugins.reset() }

    /**
     * The default argument is evaluated on each call, so the walk starts from whatever fragment is
     * current at that moment, a parent before its children; it throws if no fragment is shown.
     */
    private fun views(v: View = FragmentNavigator.currentFragment!!.requireView()): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    /**
     * Exact, whole-text match; first throws NoSuchElementException when no TextView on the current
     * screen carries it.
     */
    private fun view(text: String) = views().filterIsInstance<TextView>().first { it.text.toString() == text }
    /**
     * Texts are tapped in order, each looked up on the screen the previous tap opened; a label can
     * repeat, as "Deactivate account" does, when a row and the button on the next screen share it.
     */
    private fun click(vararg texts: String) = texts.forEach { text ->
        generateSequence(view(text) as View) { it.parent as? View }.first { it.isClickable }.performClick()
        // Five frames let the tap's navigation and loading settle before the next label is
        // searched.
        stepFrames(5)
    }

    @Test fun menuLeadsToWalletsAndNetworkInfo() {
        // Added before the Wallets screen loads so that its TextView root shows this address.
        server.wallets += "0xabc"
        // Rows that lead on carry no back arrow.
        assertTrue(views().filter { it.id == com.syrino.android.R.id.left_icon }.all { (it as android.widget.ImageView).drawable == null })
        click("Account", "Wallets")
        assertEquals("0xabc", (FragmentNavigator.currentFragment as WalletManagementFragment).requireView().let { it as TextView }.text.toString())
        // Two backs: from Wallets to Account, then from Account to the Settings root where the
        // next labels live.
        FragmentNavigator.handleBackPressed()
        FragmentNavigator.handleBackPressed()
        stepFrames(5)
        click("Feedback and info", "Network info")
        assertTrue(((FragmentNavigator.currentFragment as NetworkInfoFragment).requireView() as TextView).text.startsWith("Test Network"))
    }

    @Test fun zoomRowOpensTheNetworksZoomSettingsOnTheWeb() {
        click("Account", "Zoom")
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("/settings/zoom"))
    }

    @Test fun deactivatingTheAccountSignsOutToTheChooser() {
        // The first tap opens the Account screen's row, the second hits the confirming button with
        // the same label.
        click("Account", "Deactivate account", "Deactivate account")
        assertEquals("deactivated", server.accountClosed)
        assertEquals(Step.CHOOSER, ExternalOnboarding.step.value)
        assertNull(FragmentNavigator.currentFragment)
        assertEquals(0L, User.current().id)
    }

    @Test fun inviteSharesTheNetworksJoinLink() {
        Network.current().link = "https://garden.example"
        click("Invite", "Share invite link")
        // The share goes through a chooser started from the application, so the intent under test
        // is the one carried in its EXTRA_INTENT.
        val shared = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Join me on Test Network: https://garden.example", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun signingOutGoesBackToTheChooser() {
        click("Sign out")
        assertEquals(Step.CHOOSER, ExternalOnboarding.step.value)
        assertEquals(0L, User.current().id)
    }

    @Test fun aFailedDeleteShowsTheErrorAndFreesTheButton() {
        click("Account", "Delete account")
        // Stopping the server once the Delete screen is showing makes only the delete request
        // fail.
        server.stop()
        click("Delete account")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // view() now finds the label on the delete screen, whose button must be enabled again
        // after the failure.
        assertTrue(view("Delete account").isEnabled)
        // The failure must leave the member signed in.
        assertEquals(Step.MAIN, ExternalOnboarding.step.value)
    }
}
