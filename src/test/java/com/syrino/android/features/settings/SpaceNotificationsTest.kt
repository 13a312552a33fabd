/*
 * Checks the per-space notification switch against an AppServer that holds one space, id 9, named
 * "Garden club", of which user 1 is a member. Setup opens that space's page and taps its
 * Notifications button, which leaves a SpaceManagementFragment holding one SwitchCompat. Tests
 * flip that switch and read both the server's stored space JSON and the current user's
 * notificationDisabledSpaceIds.
 */
package com.syrino.android.features.settings

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import com.google.gson.JsonObject
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.data.models.User
import com.syrino.android.features.settings.fragments.SettingsNotificationsListFragment
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.features.spaces.SpacePageFragment
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class SpaceNotificationsTest {
    private val server = AppServer(0)
    private lateinit var activity: MainActivity

    @Before fun start() {
        useServer(server.url())
        server.spaces[9] = JsonObject().apply { addProperty("id", 9); addProperty("name", "Garden club"); addProperty("is_member", true) }
        // The user is set before MainActivity starts, and cleared again in stop().
        User.setCurrent(User().apply { id = 1 })
        activity = startMainActivity()
        FragmentNavigator.showFragment(SpacePageFragment.create(9))
        stepFrames()
        views(activity.supportFragmentManager.fragments.filterIsInstance<SpacePageFragment>().single().requireView())
            .filterIsInstance<Button>().single { it.text == "Notifications" }.performClick()
        stepFrames()
    }

    @After fun stop() { server.stop(); RxJavaPlugins.reset(); User.setCurrent(null) }

    /**
     * Flattens a view tree from an explicit root, a parent before its children, since these tests
     * look inside fragments other than the current one.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * Looked up afresh on each call so a rebuilt view is found; single() throws unless exactly one
     * SwitchCompat is on the management screen.
     */
    private fun toggle() = views(activity.supportFragmentManager.fragments.filterIsInstance<SpaceManagementFragment>().single().requireView()).filterIsInstance<SwitchCompat>().single()

    @Test fun turningASpacesNotificationsOffSavesItAndTheMemberListsTheSpace() {
        assertTrue(toggle().isChecked)
        toggle().performClick(); stepFrames()
        // The save writes receive_notifications onto the server's copy of space 9, false after
        // turning off.
        assertFalse(server.spaces[9]!!.get("receive_notifications").asBoolean)
        assertTrue(User.current().notificationDisabledSpaceIds.contains(9L))
        // The member read again still lists the space.
        User.current().refresh({}, {}); stepFrames()
        assertTrue(User.current().notificationDisabledSpaceIds.contains(9L))
        toggle().performClick(); stepFrames()
        assertTrue(server.spaces[9]!!.get("receive_notifications").asBoolean)
        // Turning back on both stores true and drops 9 from the user's list.
        assertFalse(User.current().notificationDisabledSpaceIds.contains(9L))
    }

    @Test fun theSettingsListOpensASpacesSetting() {
        FragmentNavigator.showFragment(SettingsNotificationsListFragment.create()); stepFrames()
        views(activity.supportFragmentManager.fragments.filterIsInstance<SettingsNotificationsListFragment>().single().requireView())
            .filterIsInstance<android.widget.TextView>().single { it.text == "Garden club" }.performClick(); stepFrames()
        // space() of the opened fragment shows that the row led to space 9.
        assertEquals(9L, activity.supportFragmentManager.fragments.filterIsInstance<SpaceManagementFragment>().single().space().id)
    }

    @Test fun aFailedSaveShowsTheErrorAndFlipsTheSwitchBack() {
        // With space 9 gone from the server, the save fails.
        server.spaces.remove(9)
        toggle().performClick(); stepFrames()
        assertNotNull(ShadowDialog.getLatestDialog())
        // The switch returns to its earlier on state and the user's list stays empty, so the
        // failure undoes the local change.
        assertTrue(toggle().isChecked)
        assertEquals(emptyList<Long>(), User.current().notificationDisabledSpaceIds)
    }
}
