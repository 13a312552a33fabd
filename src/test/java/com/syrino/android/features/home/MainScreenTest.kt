/*
 * Robolectric tests of the main screen's drawer icon, the activity dot beside it, opening and
 * closing the drawer, and installing an app update when the screen resumes. Each test signs in
 * through mainScreen, which adds one server indicator per argument before the activity starts, so
 * the dot reflects those indicators.
 */
package com.syrino.android.features.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.DrawerValue
import com.google.gson.JsonObject
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.ui.views.IconView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, closed in
     * stop().
     */
    private val server = AppServer(0)

    @After fun stop() { server.stop(); RxJavaPlugins.reset() }

    /**
     * Depth-first walk of a view and its descendants, root first.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** Signs in as a member with the given indicators and shows the main screen; returns the drawer icon and its activity dot. */
    private fun mainScreen(vararg activity: Boolean): Pair<com.syrino.android.contexts.MainActivity, IconView> {
        useServer(server.url())
        val app = RuntimeEnvironment.getApplication()
        server.sessions["s1"] = server.account("t", "Ann", true, true)
        // Indicator i belongs to space id i. With (false, true) the dot shows, and with (false,
        // false) it stays gone.
        activity.forEachIndexed { i, active -> server.indicators += JsonObject().apply { addProperty("space_id", i); addProperty("has_any_activity", active) } }
        app.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("token", "s1").commit()
        val main = startMainActivity()
        // single() asserts that the whole window holds exactly one IconView, the drawer icon.
        return main to views(main.window.decorView).filterIsInstance<IconView>().single()
    }

    /**
     * The dot is the second child of the icon's parent; this returns its visibility.
     */
    private fun dot(icon: IconView) = (icon.parent as ViewGroup).getChildAt(1).visibility

    @Test fun drawerIconShowsActivityAndOpensDrawer() {
        val (activity, icon) = mainScreen(false, true)
        assertEquals(android.R.drawable.ic_menu_sort_by_size, shadowOf(icon.drawable).createdFromResId)
        assertEquals(View.VISIBLE, dot(icon))
        icon.performClick()
        stepFrames()
        // Clicking the icon must open the drawer once frames are stepped.
        assertEquals(DrawerValue.Open, activity.drawerState.currentValue)
        // Back closes the drawer and stays in the app.
        activity.onBackPressedDispatcher.onBackPressed()
        stepFrames()
        assertEquals(DrawerValue.Closed, activity.drawerState.currentValue)
        assertFalse(activity.isFinishing)
    }

    @Test fun downloadedUpdateIsInstalledWhenTheAppComesToTheFront() {
        val main = mainScreen().first
        // An update is set on the manager, then the protected onResume is called through
        // reflection; the manager must report completed.
        main.appUpdateManager.update = com.google.android.play.core.appupdate.AppUpdateInfo(11)
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Unit>(main, "onResume"); stepFrames()
        assertTrue(main.appUpdateManager.completed)
    }

    @Test fun noActivityLeavesDotHidden() {
        assertEquals(View.GONE, dot(mainScreen(false, false).second))
    }
}
