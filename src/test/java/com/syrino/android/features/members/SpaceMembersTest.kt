/*
 * Runs the members screen against an in-process AppServer whose members, spaces and network each
 * test shapes before the screen opens. A test seeds server data or Network.current() flags, opens
 * SpaceMembersFragment through the space page or through open(), and advances the main looper with
 * stepFrames() so requests and fragment transactions finish. The helpers below then read the live
 * view tree, walking it recursively rather than by id, so rows are found wherever the pager's
 * adapter puts them. start() names members 2 and 3, and stop() resets the Rx hooks and the current
 * network so state set by one test does not reach the next.
 */
package com.syrino.android.features.members

import android.view.MotionEvent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.members.screens.SpaceMembersFragment.MemberListType
import com.syrino.android.features.spaces.SpacePageFragment
import com.syrino.android.ui.views.BadgeView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class SpaceMembersTest {
    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own server.
     */
    private val server = AppServer(0)
    private lateinit var activity: MainActivity

    @Before fun start() {
        useServer(server.url())
        // Members 2 and 3 are named Bo and Cy before the activity starts; the row assertions below
        // expect these names in this order.
        listOf(2L to "Bo", 3L to "Cy").forEach { (id, name) -> server.member(id).addProperty("first_name", name) }
        activity = startMainActivity()
    }

    /**
     * Network.setCurrent(null) drops a network that a test changed or replaced, as the invite test
     * does.
     */
    @After fun stop() { server.stop(); RxJavaPlugins.reset(); Network.setCurrent(null) }

    /**
     * single() fails the test unless exactly one members fragment is attached.
     */
    private fun screen() = activity.supportFragmentManager.fragments.filterIsInstance<SpaceMembersFragment>().single()
    /**
     * The !! turns a missing view id into an immediate failure instead of a null further on.
     */
    private fun <T : View> find(id: Int): T = screen().requireView().findViewById<T>(id)!!
    private fun pager() = find<ViewPager>(R.id.viewpager)
    /**
     * Titles come from the pager adapter, not from tab views, so every page is listed, including
     * ones off screen.
     */
    private fun tabs() = pager().adapter!!.let { a -> (0 until a.count).map { a.getPageTitle(it).toString() } }
    /**
     * Pre-order walk with each parent before its children: a group holding two TextViews yields
     * [group, text1, text2], so filtered results follow layout order.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * The pager keeps neighbouring pages attached, so several RecyclerViews exist; only the one
     * that is shown and has a visible parent is the page on screen.
     */
    private fun page() = views(pager()).filterIsInstance<RecyclerView>().first { (it.parent as View).visibility == View.VISIBLE && it.isShown }

    /**
     * A null type leaves the start tab to the screen; the explore test sees it land on index 0.
     */
    private fun open(type: Int?) {
        FragmentNavigator.showFragment(SpaceMembersFragment.create(Network.current(), type))
        stepFrames()
    }

    @Test fun spacePageOpensItsMembersAndARowClickMovesTheHighlight() {
        server.spaces[9] = JsonObject().apply { addProperty("id", 9); addProperty("name", "Garden club"); addProperty("is_member", true) }
        // Di is in the network but not in the space, so the space's tabs leave her out.
        listOf(2L, 3L).forEach { server.member(it).add("space_ids", JsonArray().apply { add(9) }) }; server.member(4).addProperty("first_name", "Di")
        FragmentNavigator.showFragment(SpacePageFragment.create(9))
        stepFrames()
        // The Members button is found by its text anywhere in the space page's views, then
        // clicked.
        views(activity.supportFragmentManager.fragments.filterIsInstance<SpacePageFragment>().single().requireView())
            .filterIsInstance<Button>().single { it.text == "Members" }.performClick()
        stepFrames()
        // A flex space has no title bar and no explore tab.
        assertEquals(View.GONE, find<View>(R.id.top_bar_layout).visibility)
        assertEquals(listOf("All", "Newest"), tabs())
        // The rows are read as TextViews in layout order, one per member of the space here.
        val rows = views(page()).filterIsInstance<TextView>()
        assertEquals(listOf("Bo", "Cy"), rows.map { it.text.toString() })
        // Clicking row 0 and then row 1 must leave only row 1 selected, so the highlight moves
        // rather than accumulating.
        rows[0].performClick(); stepFrames()
        views(page()).filterIsInstance<TextView>()[1].performClick(); stepFrames()
        assertEquals(listOf(false, true), views(page()).filterIsInstance<TextView>().map { it.isSelected })
    }

    @Test @org.robolectric.annotation.Config(qualifiers = "night") fun inNightModeTheMembersStandLightAsTheAppsTheme() {
        open(null)
        // Although the night qualifier is set, the screen keeps a white background, and a
        // luminance under 0.2 means the row text is dark.
        assertEquals(android.graphics.Color.WHITE, (screen().requireView().background as android.graphics.drawable.ColorDrawable).color)
        assertTrue(android.graphics.Color.luminance(views(page()).filterIsInstance<TextView>().first().currentTextColor) < 0.2f)
    }

    @Test fun aPullDownReadsTheMembersAgainAndAFailedOneStopsItsSpinner() {
        open(MemberListType.NEWEST)
        // Di is added only after the screen has loaded, so she can appear only through a reload.
        server.member(4).addProperty("first_name", "Di")
        val pull = page().parent as SwipeRefreshLayout
        fun pullDown() {
            // A downward drag at x 10: down at y 0, moves to 200 and 400, then up at 400.
            listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f).forEach { (action, y) ->
                pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
            }
            // The spinner's settling animation ends as the screen draws, which Robolectric doesn't: it calls the
            // refresh listener.
            View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke((0 until pull.childCount).map(pull::getChildAt).first { it !is RecyclerView })
            stepFrames()
        }
        pullDown()
        assertEquals(listOf("Bo", "Cy", "Di"), views(page()).filterIsInstance<TextView>().map { it.text.toString() })
        // With the server stopped, the second pull's request fails, and the assertion checks that
        // the failure still clears isRefreshing.
        server.stop()
        pullDown()
        assertFalse(pull.isRefreshing)
    }

    @Test fun networkTabsFollowTheFlagsAndTheInviteButtonOpensInvite() {
        // Turning on the top-members feature and the location flag adds the Top and Near you tabs.
        Network.current().apply { isTopMembersFeatureEnabled = true; featureFlags.add("location"); name = "Net" }
        open(MemberListType.NEAR_YOU)
        assertEquals(listOf("Explore", "Top", "Near you", "Newest"), tabs())
        // Index 2 of [Explore, Top, Near you, Newest] is Near you, the type asked for.
        assertEquals(2, pager().currentItem)
        assertEquals("Near you", find<BadgeView>(R.id.basic_filter_badge).text)
        assertTrue(views(screen().requireView()).filterIsInstance<TextView>().any { it.text == "Members" })
        // Without can_invite there is no invite button; with it the button opens the invite screen.
        assertEquals(View.GONE, find<View>(R.id.floating_action_button).visibility)
        // The replacement network has canInvite set through its private field and neither flag
        // from above, so only the tabs Explore, All and Newest remain.
        Network.setCurrent(Network().apply { name = "Net" }.also { Network::class.java.getDeclaredField("canInvite").apply { isAccessible = true }.setBoolean(it, true) })
        open(null)
        find<View>(R.id.floating_action_button).performClick()
        stepFrames()
        // Exactly one InviteFragment must be attached after the click.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<InviteFragment>().size)
        // Back builds the members screen's view again, with the title bar it kept.
        activity.onBackPressedDispatcher.onBackPressed()
        stepFrames()
        assertTrue(views(screen().requireView()).filterIsInstance<TextView>().any { it.text == "Members" })
        assertEquals(listOf("Explore", "All", "Newest"), tabs())
    }

    /**
     * Nothing is asserted, so the test fails only if saving or parcelling the state throws.
     */
    @Test fun leavingTheAppWithTheMembersScreenOpenSavesItsState() {
        open(null)
        // Leaving the app parcels the saved state, the screen's network argument with it.
        val state = android.os.Bundle().also { android.app.Instrumentation().callActivityOnSaveInstanceState(activity, it) }
        // recycle() hands the parcel back once it has been written.
        android.os.Parcel.obtain().apply { writeBundle(state); recycle() }
    }

    /**
     * Without the location flag, asking for Near you shows a toast and falls back to All, which is
     * index 1 of the three tabs.
     */
    @Test fun nearYouWithoutLocationIsReportedAndOpensAll() {
        open(MemberListType.NEAR_YOU)
        assertEquals("Location is turned off in this network", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Explore", "All", "Newest"), tabs())
        assertEquals(1, pager().currentItem)
    }

    @Test fun exploreFollowsAMemberAndAFailedFollowLeavesTheRow() {
        open(null)
        assertEquals(0, pager().currentItem)
        // Returns the second child of the row whose first child is the name's TextView, which is
        // that row's follow button.
        fun follow(name: String) = views(page()).filterIsInstance<android.widget.LinearLayout>()
            .single { (it.getChildAt(0) as? TextView)?.text == name }.getChildAt(1) as Button
        follow("Bo").performClick(); stepFrames(2)
        assertEquals("Following", follow("Bo").text)
        // The server's record of member 2 must now carry is_following true.
        assertTrue(server.member(2).get("is_following").asBoolean)
        // Any dialog shown while the request ran must be gone again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // With the server stopped, Cy's follow fails, and her button must still read Follow with
        // no dialog left open.
        server.stop()
        follow("Cy").performClick(); stepFrames(2)
        assertEquals("Follow", follow("Cy").text)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
