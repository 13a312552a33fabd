/*
 * Tests the advertisement prompts in the main screen's feed and how ImpressionsTracker counts
 * them. start signs the app in by storing a session token that the local test server knows. The
 * first two tests drive PromptFeedView by hand, measuring, laying out and scrolling it, while the
 * last feeds the tracker view positions directly. Because the tracker is a shared instance, stop
 * pauses it and clears its recorded and logged ids, then stops the server, resets RxJava and signs
 * out, so no state reaches the next test.
 */
package com.syrino.android.features.feed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.gson.Gson
import com.syrino.android.R
import com.syrino.android.app.analytics.ImpressionsTracker
import com.syrino.android.app.managers.AppConfig
import com.syrino.android.app.managers.AppSession
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.data.json.PromptData
import com.syrino.android.ui.views.CustomTextView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import standins.AppServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdCarouselTest {
    private val server = AppServer(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before fun start() {
        useServer(server.url())
        server.sessions["s1"] = server.account("t", "Ann", true, true)
        // commit writes synchronously, so the token is in place before any activity starts.
        app.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("token", "s1").commit()
    }

    @After fun stop() { ImpressionsTracker.getInstance().run { pause(); adImpressions.clear(); loggedAdIds.clear() }; server.stop(); RxJavaPlugins.reset(); AppSession.signOut() }

    /**
     * Collects every view of the given type; a matching ViewGroup is returned without its children
     * being searched.
     */
    private fun <T : View> find(v: View, type: Class<T>): List<T> = when {
        type.isInstance(v) -> listOf(type.cast(v)!!)
        v is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test fun mainScreenShowsServersAdAndDismissRemovesIt() {
        val ads = server.prompts.getAsJsonArray("prompts")
        // A second ad, copied from the first but with its own id, so the carousel holds two.
        ads.add(ads[0].deepCopy().apply { asJsonObject.addProperty("advertisement_id", "ad-2") })
        val activity = startMainActivity()
        stepFrames()
        val feed = find(activity.window.decorView, PromptFeedView::class.java).single()
        // The carousel's own layout pass, which the paused test frames don't run inside Compose.
        fun layOut() {
            // Measures the feed at exactly its current size and lays it out where it already is.
            feed.measure(View.MeasureSpec.makeMeasureSpec(feed.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(feed.height, View.MeasureSpec.EXACTLY))
            feed.layout(feed.left, feed.top, feed.right, feed.bottom)
        }
        layOut()
        // Of two, the first is dismissed: the one left is laid out alone, the full width.
        feed.findViewById<View>(R.id.ad_dismiss_prompt_button)!!.performClick()
        stepFrames(); layOut()
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, feed.findViewById<View>(R.id.container_layout)!!.layoutParams.width)
        // The title and the action text expected here come from the server's prompt data.
        assertEquals("Meet the community", feed.findViewById<CustomTextView>(R.id.ad_title_text_view)!!.text.toString())
        assertEquals("Join", feed.findViewById<CustomTextView>(R.id.ad_action_button_text_view)!!.text.toString())

        // Dismissing shows a close mark, not the add mark.
        val dismiss = feed.findViewById<android.widget.ImageView>(R.id.ad_dismiss_prompt_button)!!
        // createdFromResId tells which drawable resource the image was loaded from.
        assertEquals(R.drawable.close_32, org.robolectric.Shadows.shadowOf(dismiss.drawable).createdFromResId)
        feed.findViewById<View>(R.id.ad_dismiss_prompt_button)!!.performClick()
        stepFrames()
        // Dismissing the last ad leaves the feed with no adapter, and the server's prompt list is
        // empty, so both dismissals reached the server.
        assertEquals(null, feed.adapter)
        assertEquals(0, server.prompts.getAsJsonArray("prompts").size())
    }

    @Test fun scrollingTheFeedCountsTheAdsHeldInView() {
        val ads = server.prompts.getAsJsonArray("prompts")
        // Seven copies, ad-0 to ad-6, placed after the server's first prompt.
        repeat(7) { i -> ads.add(ads[0].deepCopy().apply { asJsonObject.addProperty("advertisement_id", "ad-$i") }) }
        val activity = startMainActivity()
        stepFrames()
        val feed = find(activity.window.decorView, PromptFeedView::class.java).single()
        fun scroll() {
            // A tall screen, so that whole ads fit inside its middle 80%.
            feed.measure(View.MeasureSpec.makeMeasureSpec(feed.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            // The layout is 2000 px tall from the feed's top, whatever the feed's real height.
            feed.layout(feed.left, feed.top, feed.right, feed.top + 2000)
            // A one-pixel scroll is enough to set off the scroll handling.
            feed.scrollBy(0, 1)
            // What the next frame's draw does after a scroll, before a relayout takes the test's screen away.
            ViewTreeObserver::class.java.getDeclaredMethod("dispatchOnScrollChanged").apply { isAccessible = true }.invoke(feed.viewTreeObserver)
        }
        scroll()
        // Three seconds pass on the shadow clock between the two scroll passes.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3))
        scroll()
        // containsAll only requires these four ids to be recorded; other ids may be recorded too.
        assertTrue(ImpressionsTracker.getInstance().adImpressions.keys.containsAll(listOf("ad-0", "ad-2", "ad-3", "ad-4")))
        // Cleared here as well, since the tracker outlives the test.
        ImpressionsTracker.getInstance().run { adImpressions.clear(); loggedAdIds.clear() }
    }

    /** A prompt view laid out at [top]..[bottom] of a 2000 px screen; 10% at each edge counts as out of view. */
    private fun seen(prompt: PromptData, top: Int, bottom: Int, down: Boolean) =
        ImpressionsTracker.getInstance().setImpressionForAdvertisementPrompt(prompt, View(app).apply { layout(0, top, 1080, bottom) }, down, 2000)

    /**
     * A minimal advertisement prompt with only an id and a type.
     */
    private fun prompt(id: String) = Gson().fromJson("{\"advertisement_id\":\"$id\",\"type\":\"advertisement\"}", PromptData::class.java)

    @Test fun adCountsOnceFullyInViewForTransitionTimeAndIsFlushedToServer() {
        // Loads the server's config into AppConfig before the tracker is used.
        AppConfig.apply(Gson().fromJson(server.config, AppConfig.RemoteConfig::class.java))
        val tracker = ImpressionsTracker.getInstance()
        val inView = prompt("ad-in")
        val cutOffAtBottom = prompt("ad-bottom")
        val scrolledToTop = prompt("ad-top")
        // First sighting on a 2000 px screen whose middle 80% is 200..1800: ad-in at 300..800 is
        // inside it, ad-bottom at 1700..2200 runs past the bottom, and ad-top starts inside.
        seen(inView, 300, 800, true)
        seen(cutOffAtBottom, 1700, 2200, true)
        seen(scrolledToTop, 300, 800, true)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        seen(inView, 300, 800, true)
        seen(cutOffAtBottom, 1700, 2200, true)
        // Two seconds later ad-top sits at 100..600 and crosses the top band 0..200, so only ad-in
        // was wholly in view both times.
        seen(scrolledToTop, 100, 600, false)
        assertEquals(setOf("ad-in"), tracker.adImpressions.keys)

        // After pause and three frames the server holds one batch, of kind ad, listing ad-in, and
        // the tracker's queue is empty.
        tracker.pause()
        stepFrames(3)
        assertEquals("ad", server.impressions.single().get("kind").asString)
        assertEquals("ad-in", server.impressions.single().getAsJsonArray("ids").single().asString)
        assertTrue(tracker.adImpressions.isEmpty())
        // Logged once: seen again, it is not queued again.
        seen(inView, 300, 800, true)
        assertFalse("ad-in" in tracker.adImpressions)
    }
}
