/*
 * Runs BadgeListFragment inside the started MainActivity against a local AppServer whose badges
 * map is keyed by the two ids joined with a slash. One test lists a member's badges and drives the
 * badge popup through Close and through See members. The other asks for ids with no entry and
 * expects a toast and no badges. Each test stops the server and resets Rx, undoing the io
 * scheduler that useServer installs.
 */
package com.syrino.android.features.badges

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.gson.JsonParser
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.semanticsNodes
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.badges.screens.BadgeListFragment
import com.syrino.android.ui.compose.click
import com.syrino.android.ui.compose.shown
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class BadgeListFragmentTest {
    private val server = AppServer(0)

    @Before fun start() {
        useServer(server.url())
        // Key "5/9" answers BadgeListFragment.create(5, 9) below; "5/10" is left without an entry.
        server.badges["5/9"] = JsonParser.parseString(
            """{"space_name":"Runners","badges":[{"title":"Pacer","description":"Led a group run","member_count":4}]}""").asJsonObject
    }

    @After fun stop() { server.stop(); RxJavaPlugins.reset() }

    @Test
    fun listsTheMembersBadgesAndOpensOneInThePopup() {
        val activity = startMainActivity()
        FragmentNavigator.showFragment(BadgeListFragment.create(5, 9))
        // Frames have to run before the fragment's content is shown.
        stepFrames()
        assertTrue(activity.shown().containsAll(listOf("Badges in Runners", "Pacer", "Led a group run")))
        // The badge opens in its popup, which closes, or leads to the space's members.
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<BadgeDetailPopup>().singleOrNull()?.view
        fun popupTexts() = semanticsNodes(popup()!!).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        fun press(text: String) {
            // The text node may not carry the click action itself, so the search climbs parents
            // until one has OnClick, then runs that action and steps frames.
            var node = semanticsNodes(popup()!!).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            while (SemanticsActions.OnClick !in node.config) node = node.parent!!
            node.config[SemanticsActions.OnClick].action!!(); stepFrames()
        }
        activity.click("Pacer")
        assertTrue(popupTexts().containsAll(listOf("See 4 members", "Close")))
        press("Close")
        assertEquals(null, popup())
        activity.click("Pacer")
        // See members dismisses the popup and navigates to the space's members screen.
        press("See 4 members")
        assertEquals(null, popup())
        assertTrue(FragmentNavigator.currentFragment is com.syrino.android.features.members.screens.SpaceMembersFragment)
    }

    @Test
    fun aFieldTheMemberHasNoBadgesForIsReportedAndListsNothing() {
        val activity = startMainActivity()
        FragmentNavigator.showFragment(BadgeListFragment.create(5, 10))
        stepFrames()
        // The missing entry is reported as a toast.
        assertTrue(ShadowToast.getTextOfLatestToast() != null)
        // The title still shows as the last text, with an empty space name.
        assertEquals(listOf("Badges in "), activity.shown().takeLast(1))
        assertTrue("Pacer" !in activity.shown())
    }
}
