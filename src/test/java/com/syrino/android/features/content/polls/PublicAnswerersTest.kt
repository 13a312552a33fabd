/*
 * Drives a poll's public answerers screen through a deep link against a local test server,
 * checking its tabs, paging, row expansion, empty state and error paths. Each test gets a fresh
 * server from start, seeded with poll 5 and twelve answerers for its first choice, then opens the
 * link. The helpers walk the fragment's view tree and read only the text a user could see.
 * Teardown stops the server and resets RxJava's plugin hooks so none carry into the next test.
 */
package com.syrino.android.features.content.polls

import com.syrino.android.app.navigation.deeplink.DeepLinkRouter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.android.material.tabs.TabLayout
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.features.content.polls.views.fragments.lists.PublicAnswerersFragment
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class PublicAnswerersTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server; start points the
     * app at it through url().
     */
    private val server = AppServer(0)
    private lateinit var main: MainActivity

    @Before fun start() {
        useServer(server.url())
        // Poll 5 belongs to space 3 and has two choices, Mon and Fri, whose ids 1 and 2 come from
        // forEachIndexed's index plus one.
        server.posts[5L] = JsonObject().apply {
            addProperty("id", 5); addProperty("title", "Best day?"); addProperty("space_id", 3)
            add("choices", JsonArray().apply {
                listOf("Mon", "Fri").forEachIndexed { i, text -> add(JsonObject().apply { addProperty("id", i + 1); addProperty("text", text) }) }
            })
        }
        // Only choice 1 of poll 5 gets answerers, twelve of them, so the Fri tab has none. Each
        // location holds HTML tags and an escaped ampersand, which the tests expect shown as the
        // plain "Oslo & Bergen".
        server.pollAnswerers["5/1"] = (1..12).map { JsonObject().apply { addProperty("id", it); addProperty("first_name", "M$it"); addProperty("location", "<b>Oslo</b> &amp; Bergen") } }.toMutableList()
        main = startMainActivity()
    }

    @After fun stop() { server.stop(); RxJavaPlugins.reset() }

    /**
     * Flattens a view tree depth first, each parent before its children, so callers can filter
     * every descendant by type or text.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    /**
     * single() fails the test if no answerers screen, or more than one, is attached.
     */
    private fun screen() = main.supportFragmentManager.fragments.filterIsInstance<PublicAnswerersFragment>().single()
    /**
     * isShown is false if the view or any ancestor is hidden, so collapsed details and hidden
     * buttons drop out of the list.
     */
    private fun shown() = views(screen().requireView()).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    private fun openLink() {
        // The frames stepped after opening give the requests and the fragment time to settle
        // before any assertion.
        DeepLinkRouter.open(Uri.parse("https://test.syrino.com/polls/5/answerers"))
        stepFrames(10)
    }

    @Test fun linkShowsATabPerChoiceWithItsAnswerersPaged() {
        // Space 3 is registered only here; failedSpaceFetchClosesTheLoadingDialog instead points
        // the poll at a space the server doesn't have.
        server.spaces[3L] = JsonObject().apply { addProperty("id", 3) }
        openLink()

        // One tab per choice, titled with the choice text, in the server's order.
        assertEquals(listOf("Mon", "Fri"), views(screen().requireView()).filterIsInstance<TabLayout>().single().let { tabs ->
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } })
        // The first page holds ten of the twelve answerers; the regex keeps only the name rows out
        // of all the visible text.
        assertEquals((1..10).map { "M$it" }, shown().filter { it.matches(Regex("M\\d+")) })
        // The click goes to the name's parent, the row, which opens that member's details.
        views(screen().requireView()).first { it is TextView && it.text == "M1" }.let { it.parent as View }.performClick()
        assert("Oslo & Bergen" in shown())
        // Expanding another member closes the first.
        views(screen().requireView()).first { it is TextView && it.text == "M2" }.let { it.parent as View }.performClick()
        // Exactly one visible location means the first row closed when the second opened.
        assertEquals(1, shown().count { it == "Oslo & Bergen" })
        // More loads the next page, appending the remaining two, M11 and M12, after the first ten.
        views(screen().requireView()).filterIsInstance<Button>().first { it.text == "More" }.performClick()
        stepFrames(5)
        assertEquals((1..12).map { "M$it" }, shown().filter { it.matches(Regex("M\\d+")) })
        // With all twelve shown the More button is gone, and no loading dialog is left open.
        assertFalse("More" in shown())
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)

        // The Fri tab has no answerers, so its page shows the empty message.
        views(screen().requireView()).filterIsInstance<TabLayout>().single().getTabAt(1)!!.select()
        stepFrames(5)
        assert("No one has chosen this answer yet" in shown())
        // The first IconView in the screen is clicked; afterwards the screen is no longer among
        // the fragments.
        views(screen().requireView()).filterIsInstance<com.syrino.android.ui.views.IconView>().first().performClick(); stepFrames(5)
        assert(main.supportFragmentManager.fragments.none { it is PublicAnswerersFragment })
    }

    @Test fun missingPollEndsTheLinkWithTheEndpointError() {
        // Poll 6 isn't on the server, so the link's result reports failure and carries an error.
        val link = DeepLinkRouter.open(Uri.parse("https://test.syrino.com/polls/6/answerers"))!!
        stepFrames(5)
        assertEquals(false, link.succeeded)
        assertNotNull(link.error)
    }

    @Test fun failedSpaceFetchClosesTheLoadingDialog() {
        // The poll now points at space 4, which the server was never given, so the space fetch
        // fails.
        server.posts[5L]!!.addProperty("space_id", 4)
        openLink()

        // The dialog is closed and the screen stays up, with no tabs.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        assertEquals(0, views(screen().requireView()).filterIsInstance<TabLayout>().single().tabCount)
    }
}
