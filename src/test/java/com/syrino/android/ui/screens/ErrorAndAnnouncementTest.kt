/*
 * Boots MainActivity against an AppServer and checks screens reached from the boot: the error
 * screen's button for an outdated app or a failed request, a retried boot that goes on to
 * onboarding or a launch link, and an announcement whose creator row opens a profile. Each test
 * first points the app at the server and signs out. Afterwards it stops the server, resets the
 * RxJava hooks and clears the current user, so no session carries into the next test.
 */
package com.syrino.android.ui.screens

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkRouter
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.profile.screens.ProfileFragment
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standins.AppServer

/** The click dispatcher's screens: the boot's error screen and an announcement's creator row. */
@RunWith(RobolectricTestRunner::class)
class ErrorAndAnnouncementTest {
    private val server = AppServer(0)

    @Before fun start() {
        useServer(server.url())
        AppSession.signOut()
    }

    @After fun stop() { server.stop(); RxJavaPlugins.reset(); User.setCurrent(null) }

    /**
     * single() fails the test if the error screen is missing or present more than once.
     */
    private fun errorScreen(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<ErrorFragment>().single()

    @Test fun tooOldAppIsSentToTheStore() {
        // A 426 status makes the boot show the update button; its click starts a store view for
        // this package and hides the spinner.
        server.networkStatus = 426
        val main = startMainActivity()
        val button = errorScreen(main).binding.actionButton
        assertEquals("Update the app", button.text)
        button.performClick()
        assertEquals("market://details?id=" + main.packageName, shadowOf(main).nextStartedActivity.data.toString())
        assertEquals(View.GONE, errorScreen(main).binding.spinner.visibility)
    }

    @Test fun relaunchRetriesUntilTheBootGoesOn() {
        server.networkStatus = 503
        val main = startMainActivity()
        val screen = errorScreen(main)
        assertEquals("Try again", screen.binding.actionButton.text)
        screen.binding.actionButton.performClick()
        stepFrames(5)
        // After a retry that still gets 503, the button must be clickable again so that a second
        // retry can run.
        assertTrue(screen.binding.actionButton.isClickable)
        server.networkStatus = 200
        screen.binding.actionButton.performClick()
        stepFrames(5)
        // Once the server answers 200, the error fragment is removed and onboarding is at its
        // chooser step, because setup signed out and no session exists.
        assertFalse(screen.isAdded)
        assertEquals(ExternalOnboarding.Step.CHOOSER, ExternalOnboarding.step.value)
    }

    @Test fun retriedBootOpensTheLaunchLinkOnceTheErrorScreenHasGone() {
        server.networkStatus = 503
        server.sessions["s1"] = server.account("t", "Ann", true, true)
        // A stored token that matches a server session lets the retried boot sign in, so the
        // launch intent's link can open the conversation list once the error screen has gone.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("session", android.content.Context.MODE_PRIVATE).edit().putString("token", "s1").commit()
        val main = com.syrino.android.contexts.startActivity(MainActivity::class.java, android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse("syrino://conversations")))
        server.networkStatus = 200
        errorScreen(main).binding.actionButton.performClick()
        stepFrames(5)
        assertTrue(FragmentNavigator.currentFragment is com.syrino.android.features.chat.fragments.LegacyConversationListFragment)
    }

    @Test fun announcementCreatorOpensTheirProfile() {
        // Announcement 4 matches the id in the link path, and its creator is member 9, the profile
        // the row must open.
        server.announcements[4L] = JsonObject().apply {
            addProperty("id", 4); addProperty("title", "Welcome"); addProperty("text", "Say hi")
            add("creator", server.member(9).apply { addProperty("first_name", "Ann") })
        }
        startMainActivity()
        User.setCurrent(User().apply { id = 1 })
        DeepLinkRouter.open(Uri.parse("https://test.syrino.com/announcements/4"))
        stepFrames(5)
        val rows = (FragmentNavigator.currentFragment as AnnouncementFragment).requireView() as RecyclerView
        // The first row of the announcement list is clicked, and the navigator must then show the
        // profile of member 9.
        rows.getChildAt(0).performClick()
        stepFrames(5)
        assertEquals(9L, (FragmentNavigator.currentFragment as ProfileFragment).person.id)
    }
}
