package com.syrino.android.features.badges

import com.google.gson.JsonParser
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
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
        server.badges["5/9"] = JsonParser.parseString(
            """{"space_name":"Runners","badges":[{"title":"Pacer","description":"Led a group run","member_count":4}]}""").asJsonObject
    }

    @After fun stop() { server.stop(); RxJavaPlugins.reset() }

    @Test
    fun listsTheMembersBadgesAndOpensOneInThePopup() {
        val activity = startMainActivity()
        FragmentNavigator.showFragment(BadgeListFragment.create(5, 9))
        stepFrames()
        assertTrue(activity.shown().containsAll(listOf("Badges in Runners", "Pacer", "Led a group run")))
        activity.click("Pacer")
        assertTrue(activity.shown().containsAll(listOf("See 4 members", "Close")))
        activity.click("Close")
        assertEquals(listOf("Pacer", "Led a group run", "Badges in Runners"), activity.shown().takeLast(3))
    }

    @Test
    fun aFieldTheMemberHasNoBadgesForIsReportedAndListsNothing() {
        val activity = startMainActivity()
        FragmentNavigator.showFragment(BadgeListFragment.create(5, 10))
        stepFrames()
        assertTrue(ShadowToast.getTextOfLatestToast() != null)
        assertEquals(listOf("Badges in "), activity.shown().takeLast(1))
        assertTrue("Pacer" !in activity.shown())
    }
}
