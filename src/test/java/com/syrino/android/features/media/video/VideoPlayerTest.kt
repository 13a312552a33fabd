/*
 * Robolectric tests of video playback. The drawer's Watch video entry starts VideoPlayerActivity,
 * which the tests build and drive through its lifecycle while the player works on its own threads.
 * waitFor polls the player's status by sleeping and idling the main looper in turns. Progress
 * reports are read back from server.videoProgress, and analytics from the messages caught by a
 * Timber tree planted in start(). The last test passes statuses to the observers directly, with no
 * activity.
 */
package com.syrino.android.features.media.video

import android.os.Looper
import com.syrino.android.contexts.semanticsNodes
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.data.models.VideoSource
import com.syrino.android.data.models.VideoStatus
import com.syrino.android.features.media.video.observers.ProgressObserver
import com.syrino.android.features.media.video.observers.VideoAnalyticsObserver
import com.syrino.android.presenters.utils.SubscriptionHandler
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import standins.AppServer
import timber.log.Timber
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    private val server = AppServer(0)
    /**
     * Every message logged through Timber during the test; the progress test counts complete_video
     * among them.
     */
    private val logged = mutableListOf<String>()
    /**
     * Controller of the player activity built by play(). It is null when none is open, so stop()
     * skips it.
     */
    private var player: ActivityController<VideoPlayerActivity>? = null

    @Before fun start() {
        useServer(server.url())
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
        })
    }

    /** Closing the player releases its media session (one per id in a process). */
    @After fun stop() { player?.pause()?.stop()?.destroy(); server.stop(); RxJavaPlugins.reset(); Timber.uprootAll() }

    /** Runs the main looper until [done] (at most 20 s), giving the player's own threads time. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 1000 rounds of a 20 ms sleep plus 50 ms of looper time. It returns without failing
        // when the rounds run out, and the assertions that follow then report the problem.
        repeat(1000) { if (done()) return; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    private fun play(): VideoPlayerFragment {
        val main = startMainActivity()
        main.openDrawer(false)
        stepFrames()
        // Finds the semantics node whose text is Watch video, then climbs to the nearest ancestor
        // that holds an OnClick action and invokes it.
        val item = semanticsNodes(main.window.decorView).first { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() == "Watch video" }
        generateSequence(item) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        stepFrames()
        // The click starts the player through an intent, and that same intent is used to build and
        // set up the player activity.
        val intent = shadowOf(main).nextStartedActivity
        player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        // The player activity must hold exactly one fragment, the player fragment.
        return player!!.get().supportFragmentManager.fragments.single() as VideoPlayerFragment
    }

    @Test fun drawerPlaysLatestVideoFromWhereTheMemberLeftOff() {
        // The video is added with a saved playhead of 2, where playback must begin.
        server.addVideo(5, 50).addProperty("playhead", 2)
        val fragment = play()
        waitFor { fragment.player?.status?.isDurationKnown == true }

        assertEquals(2, fragment.player!!.status.playhead)
        assertEquals(3, fragment.player!!.status.duration)
    }

    @Test fun turningThePhoneKeepsThePlayerAndLeavingItPauses() {
        server.addVideo(5, 50).addProperty("playhead", 2)
        val fragment = play()
        waitFor { fragment.player?.status?.isDurationKnown == true }
        val playing = fragment.player!!
        // Switching to landscape must keep both the same fragment and the same player instance.
        player!!.configurationChange(android.content.res.Configuration(player!!.get().resources.configuration).apply { orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE })
        assertTrue(player!!.get().supportFragmentManager.fragments.single() === fragment && fragment.player === playing)
        player!!.pause().stop()
        // The exoPlayer field is read through reflection; after pause and stop it must no longer
        // be set to play.
        assertFalse(org.robolectric.util.ReflectionHelpers.getField<androidx.media3.exoplayer.ExoPlayer>(playing, "exoPlayer").playWhenReady)
        // The pause saves where the member stopped, so the next play starts there.
        waitFor { server.videoProgress.isNotEmpty() }
        // The last saved report carries playhead 2.
        assertEquals(2, server.videoProgress.last()["playhead"].asInt)
    }

    @Test fun expiredStreamIsFetchedAgainAndPlayed() {
        server.addVideo(5, 50)
        val fragment = play()
        // The streaming URI handed out expires before the player loads it: a source error
        // fetches a fresh one (state 100), which must then be the one played.
        server.expireStreams()
        // Reaching state 900 also ends the wait early, and the test then requires the state not to
        // be 900.
        waitFor { fragment.player?.status?.isDurationKnown == true || fragment.player?.status?.state == 900 }

        assertEquals(3, fragment.player!!.status.duration)
        assertTrue(fragment.player!!.status.state != 900)
    }

    @Test fun leavingThePlayerWhileItBuffersClosesItsSpinner() {
        server.addVideo(5, 50)
        play()
        // The buffering spinner is a dialog, and the wait ends once it shows.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // It stands over the player, not over the main screen behind it.
        assertTrue(generateSequence(ShadowDialog.getLatestDialog().context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === player!!.get() })
        player!!.pause().stop().destroy()
        player = null
        // Destroying the player activity must dismiss the spinner.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test fun progressIsReportedOnPauseEndAndEveryTenSecondsOnce() {
        val source = VideoSource().apply { postId = 50; videoTrackingId = "track-5" }
        val progress = ProgressObserver(source)
        val completion = VideoAnalyticsObserver(source)
        // Handler with an empty body, passed to each update call.
        val handler = SubscriptionHandler { }
        fun status(state: Int, playhead: Int, duration: Int = 100) = VideoStatus(playhead, duration).also { it.state = state }
        // Seven statuses pass through both observers in order. The server must record exactly
        // three reports, with playheads 30, 31 and 95. Each percent_watched equals its playhead
        // because the duration is 100, for example 30 of 100 gives 30.
        for (status in listOf(status(11, 30), status(11, 31), status(12, 31), status(20, 95), status(12, 5, 0), status(900, 40), status(0, 40))) {
            progress.update(handler, status)
            completion.update(handler, status)
        }
        // One more status, at 99 of 100, goes only to the analytics observer; complete_video must
        // still be logged just once.
        completion.update(handler, status(11, 99))
        // Idling the main looper lets the reports reach the server before the assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(30, 31, 95), server.videoProgress.map { it.get("playhead").asInt })
        assertEquals(listOf(30, 31, 95), server.videoProgress.map { it.get("percent_watched").asInt })
        assertEquals(1, logged.count { it.contains("complete_video") })
    }
}
