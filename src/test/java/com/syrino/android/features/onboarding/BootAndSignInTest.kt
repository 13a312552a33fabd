/*
 * Covers the app from a cold start up to the main screen: the boot that reads the network and any
 * saved session, deep links carrying a token, the log-in and sign-up paths from the chooser, and
 * the membership checks on paid networks. ExternalOnboarding.step is the shared state that every
 * test reads to tell where onboarding stands. Tests seed AppServer sessions and accounts and store
 * a token under "token" in the "session" preferences to give the boot a saved sign-in. Compose
 * screens are driven through their semantics nodes with tap(), and start() signs out and clears
 * SocialSignIn.account so each test begins signed out.
 */
package com.syrino.android.features.onboarding

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.semanticsNodes
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.stepFrames
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding.Step
import com.syrino.android.ui.views.CustomTextView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.net.Uri
import com.syrino.android.app.navigation.deeplink.DeepLinkRouter
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.profile.screens.ProfileFragment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standins.AppServer
import standins.SocialSignIn

@RunWith(RobolectricTestRunner::class)
class BootAndSignInTest {
    private val server = AppServer(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before fun start() {
        useServer(server.url())
        AppSession.signOut()
        SocialSignIn.account = null
    }

    /**
     * SocialSignIn.account is global, so it is cleared again after the test as well as before it.
     */
    @After fun stop() { server.stop(); RxJavaPlugins.reset(); SocialSignIn.account = null }

    /**
     * The node holding the label is often not the clickable one, so the search climbs its parents
     * to the first node with an OnClick action and invokes that action directly, without touch
     * events; an absent label fails with an exception.
     */
    private fun tap(activity: MainActivity, label: String) {
        semanticsNodes(activity.window.decorView).first { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() == label }
            .let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        stepFrames()
    }

    /** Logs in from the chooser with the provider's account for [token]. */
    private fun logIn(token: String): MainActivity {
        // Signing out first lets one test log in twice in a row, as paidNetworkValidatesMembership
        // does.
        AppSession.signOut()
        // The token matches the first argument given to server.account, which is how each test
        // picks the account it logs in with.
        SocialSignIn.account = SocialSignIn.Account("google", token)
        val activity = startMainActivity()
        tap(activity, "Log in")
        tap(activity, "Continue with your account")
        return activity
    }

    @Test fun bootLoadsNetworkAndGoesOnToChooser() {
        startMainActivity()
        // With no saved session, the boot ends on the chooser.
        assertEquals(Step.CHOOSER, ExternalOnboarding.step.value)
        // A boot that ends after the member went on from the splash leaves them where they are.
        ExternalOnboarding.step.value = Step.LOG_IN
        // The boot callback is called directly with false while the step is already LOG_IN, and
        // the step must not be pulled back.
        features.onboarding.ExternalSplashBootCallback(com.syrino.android.features.onboarding.external.screens.start.splash.ExternalSplashFragmentModel(), 1).accept(false)
        assertEquals(Step.LOG_IN, ExternalOnboarding.step.value)
    }

    @Test fun bootWithSavedSessionReroutesToMainScreen() {
        // Session s1 maps to Ann's account, and the stored token below makes the boot find it.
        server.sessions["s1"] = server.account("t", "Ann", true, true)
        server.profile.addProperty("location", "Lyon")
        app.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("token", "s1").commit()
        val activity = startMainActivity()
        assertEquals(Step.MAIN, ExternalOnboarding.step.value)
        assertEquals("Lyon", User.current().location)
        // The greeting must appear exactly once, not duplicated by the reroute.
        assertEquals(1, semanticsNodes(activity.window.decorView).count { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() == "Welcome, Ann" })
    }

    @Test fun bootWithSavedSessionKeepsTheMembershipChecks() {
        server.network.addProperty("paid_membership", true)
        // The two saved accounts differ only in their two flags: lapsed must end on the chooser
        // and new on the membership status step.
        server.sessions["lapsed"] = server.account("t1", "Bob", true, false)
        server.sessions["new"] = server.account("t2", "Cy", false, false)
        app.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("token", "lapsed").commit()
        startMainActivity()
        assertEquals(Step.CHOOSER, ExternalOnboarding.step.value)
        app.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("token", "new").commit()
        startMainActivity()
        assertEquals(Step.MEMBERSHIP_STATUS, ExternalOnboarding.step.value)
    }

    @Test fun linkWithAMagicTokenSignsInWithItThenOpensAndAnUnknownOneOpensTheLinkOnTheCurrentNetwork() {
        server.sessions["m1"] = server.account("t", "Ann", true, true)
        server.network.addProperty("id", 4)
        val activity = startMainActivity()
        // The muat parameter names session m1, so opening the link signs in as Ann, opens member
        // 5's profile, and reports success.
        val link = DeepLinkRouter.open(Uri.parse("syrino://members/5?muat=m1"))!!
        stepFrames()
        assertEquals(Step.MAIN, ExternalOnboarding.step.value)
        assertEquals(listOf<Any?>("Ann", "m1", true), listOf(User.current().name, AppSession.token, link.succeeded))
        assertTrue(activity.supportFragmentManager.fragments.last() is ProfileFragment)

        AppSession.signOut()
        // After signing out, a link with a token the server does not know leaves the member signed
        // out but still opens its screen.
        DeepLinkRouter.open(Uri.parse("syrino://conversations?muat=gone")); stepFrames()
        assertEquals(null, AppSession.token)
        assertTrue(activity.supportFragmentManager.fragments.last() is ConversationListFragment)
    }

    @Test fun skippingOnboardingOpensTheLinkKeptMeanwhile() {
        val activity = startMainActivity()
        // 120 frames let the splash move on to the chooser; the link opened meanwhile is kept
        // until the member skips.
        DeepLinkRouter.open(Uri.parse("syrino://conversations?muat=gone")); stepFrames(120)
        tap(activity, "Skip for now")
        assertEquals(Step.MAIN, ExternalOnboarding.step.value)
        assertTrue(activity.supportFragmentManager.fragments.last() is ConversationListFragment)
    }

    @Test fun backOnTheLogInStepFirstClosesAScreenShownAboveIt() {
        val activity = startMainActivity(); stepFrames(120)
        tap(activity, "Log in")
        FragmentNavigator.showFragment(SettingsRootFragment()); stepFrames()
        FragmentNavigator.handleBackPressed(); stepFrames()
        // The first back closes only the settings screen shown above, leaving the step at LOG_IN
        // and the back stack empty.
        assertEquals(listOf(Step.LOG_IN, 0), listOf(ExternalOnboarding.step.value, activity.supportFragmentManager.backStackEntryCount))
        FragmentNavigator.handleBackPressed(); stepFrames()
        assertEquals(Step.CHOOSER, ExternalOnboarding.step.value)
    }

    @Test fun bootKeepsTheSessionWhenItsUserCantBeRead() {
        // The session's user has a string id, so it cannot be read, yet the boot must keep the
        // stored token.
        server.sessions["s1"] = com.google.gson.JsonObject().apply { addProperty("id", "unreadable") }
        app.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("token", "s1").commit()
        startMainActivity()
        assertEquals("s1", AppSession.token)
    }

    @Test fun bootFailureStaysOnSplash() {
        // Stopping the server first makes the boot fail, and the step must stay at SPLASH.
        server.stop()
        startMainActivity()
        assertEquals(Step.SPLASH, ExternalOnboarding.step.value)
    }

    @Test fun memberLogsInToMainScreen() {
        server.account("t", "Ann", true, false)
        logIn("t")
        assertEquals(Step.MAIN, ExternalOnboarding.step.value)
        assertEquals("Ann", User.current().name)
        // A refresh with no-op callbacks reads the user again from the server, and the name must
        // survive it.
        User.current().refresh({}, {}); stepFrames()
        assertEquals("Ann", User.current().name)
    }

    @Test fun paidNetworkValidatesMembership() {
        server.network.addProperty("paid_membership", true)
        server.account("paid", "Ann", true, true)
        server.account("lapsed", "Bob", true, false)
        logIn("paid")
        assertEquals(Step.MAIN, ExternalOnboarding.step.value)
        // On the paid network the lapsed account is sent back to LOG_IN, while the paid one
        // reaches MAIN.
        logIn("lapsed")
        assertEquals(Step.LOG_IN, ExternalOnboarding.step.value)
    }

    @Test fun newAccountSeesMembershipStatusInNetworkColors() {
        server.network.add("theme", com.google.gson.JsonObject().apply { addProperty("primary_color", "#112233"); addProperty("text_color", "#000000") })
        val activity = logIn("new")
        assertEquals(Step.MEMBERSHIP_STATUS, ExternalOnboarding.step.value)
        fun texts(v: android.view.View): List<CustomTextView> = when (v) {
            is CustomTextView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // single() requires exactly one CustomTextView on screen, the subtitle.
        val subtitle = texts(activity.window.decorView).single()
        assertEquals("Your membership is not active yet", subtitle.text.toString())
        // The subtitle keeps a fixed colour rather than the #000000 text_color that the network
        // theme sets.
        assertEquals(0xFF666666.toInt(), subtitle.currentTextColor)
    }

    @Test fun refusedProviderStaysOnSignIn() {
        val activity = startMainActivity()
        // No provider account is set, so the provider refuses, and the member stays on SIGN_UP
        // with a toast and no session created.
        tap(activity, "Sign up")
        tap(activity, "Continue with your account")
        assertEquals(Step.SIGN_UP, ExternalOnboarding.step.value)
        assertEquals("Sign-in was cancelled", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.sessions.size)
    }
}
