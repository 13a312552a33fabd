/*
 * Exercises the bug report screen and its logs viewer inside the main activity: opening it from
 * the drawer or by shaking the device, how it takes touches, where focus lands, and how stored log
 * lines are shown, resized and shared. reporter() reaches the screen as a user would, by tapping
 * the drawer's Compose item, and the tests read the screen on top from FragmentNavigator. The log
 * checks go through waitFor, because a logged line shows up in the database and the adapter only
 * after some delay.
 */
package com.syrino.android.features.debug

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.stepFrames
import com.syrino.android.features.debug.bugreporter.screens.BugReporterFragment
import com.syrino.android.features.debug.bugreporter.screens.LogsFragment
import com.syrino.android.presenters.storage.MNDatabase
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.syrino.android.contexts.semanticsNodes
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class BugReporterTest {
    /**
     * Tries up to 200 times, sleeping 20 ms and stepping one frame between tries, so a condition
     * gets about four seconds before the test fails with a timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) { if (done()) return; Thread.sleep(20); stepFrames(1) }
        throw AssertionError("timed out")
    }

    /** Opens the bug report screen from the drawer, as a user does. */
    private fun reporter(): Pair<MainActivity, BugReporterFragment> {
        val activity = startMainActivity()
        // The drawer's Compose content must be drawn before its semantics nodes can be searched.
        activity.openDrawer(false)
        stepFrames()
        // Finds the node whose text reads Report a bug; that text node need not carry the click
        // itself.
        val item = semanticsNodes(activity.window.decorView).first { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() == "Report a bug" }
        // Walks up from that node to the nearest ancestor with an OnClick action and invokes it,
        // as a tap on the item would.
        generateSequence(item) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        stepFrames()
        // The cast fails the test if anything other than the bug report screen ended up on top.
        return activity to FragmentNavigator.currentFragment as BugReporterFragment
    }

    /**
     * Depth-first search for a Button with that label. A subtree without one throws from
     * firstNotNullOf, and runCatching turns that into null so the search moves on to the next
     * child.
     */
    private fun button(view: View, label: String): Button =
        (0 until (view as ViewGroup).childCount).map { view.getChildAt(it) }
            .firstNotNullOf { if (it is Button && it.text == label) it else if (it is ViewGroup) runCatching { button(it, label) }.getOrNull() else null }

    @Test fun itsBlankPartsTakeTheTapsMeantForTheScreenUnderIt() {
        // The screen lies over the main screen: a tap below its buttons stays with it.
        val view = reporter().second.requireView()
        // dispatchTouchEvent returns true only if some view in the screen consumed the down event.
        // The height check keeps the test from passing on a screen that was never laid out.
        assertTrue(view.height > 0 && view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, view.width / 2f, view.height * 0.9f, 0)))
    }

    @Test fun aLongShakeOpensOneBugReport() {
        // The accelerometer is registered with the sensor service before startMainActivity, so it
        // is there when the activity starts.
        val accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER)
        val sensors = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.hardware.SensorManager::class.java)
        shadowOf(sensors).addSensor(accelerometer)
        val activity = startMainActivity()
        // Six readings of 40 on the x axis, 600 ms apart on the shadow clock, give a shake that
        // lasts 3.6 s of clock time.
        repeat(6) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(600))
            shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(40f, 0f, 0f)).build())
            stepFrames(1)
        }
        assertTrue(FragmentNavigator.currentFragment is BugReporterFragment)
        // One back press leaves the report screen, so the repeated readings stacked no second
        // report.
        activity.onBackPressedDispatcher.onBackPressed(); stepFrames()
        assertFalse(FragmentNavigator.currentFragment is BugReporterFragment)
    }

    @Test fun focusesTheTitleAndShowsResizesAndSharesTheStoredLogs() {
        // A distinct line, which the test later expects in the stored logs, the viewer and the
        // shared text.
        Timber.i("logs view test line")
        val dao = MNDatabase.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).logcatDAO()
        // Blocks on a read of the log table, subscribed on the io scheduler, until the line is
        // stored.
        waitFor { dao.getEntries().subscribeOn(Schedulers.io()).blockingGet().any { "logs view test line" in it.message } }
        val (activity, reporter) = reporter()
        // The title field takes focus when the screen opens.
        assertTrue(reporter.binding.titleEditText.hasFocus())

        reporter.binding.logsButton.performClick()
        stepFrames()
        val logs = FragmentNavigator.currentFragment as LogsFragment
        val adapter = logs.recycler.adapter as LogsFragment.LogsAdapter
        // The adapter loads its entries on its own, so the line is waited for again.
        waitFor { adapter.entries.any { "logs view test line" in it.message } }
        button(logs.requireView(), "A+").performClick()
        stepFrames()
        val line = logs.recycler.getChildAt(0) as TextView
        // After one A+ the text is 14 sp, converted to pixels with the scaled density. Two A−
        // steps then give 10, so each step is 2 sp and the starting size was 12.
        assertEquals(14f * activity.resources.displayMetrics.scaledDensity, line.textSize, 0.01f)
        button(logs.requireView(), "A−").performClick()
        button(logs.requireView(), "A−").performClick()
        assertEquals(10f, adapter.textSize)

        button(logs.requireView(), "Share").performClick()
        // Share starts a chooser; the intent wrapped in EXTRA_INTENT carries the log text.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue("logs view test line" in shared.getStringExtra(Intent.EXTRA_TEXT)!!)

        activity.onBackPressedDispatcher.onBackPressed()
        stepFrames()
        // Back from the logs with an empty title, the title has focus again.
        assertTrue(reporter.binding.titleEditText.hasFocus())
    }

    @Test fun aWrittenTitleIsNotRefocusedOnComingBackFromTheLogs() {
        val (activity, reporter) = reporter()
        reporter.binding.titleEditText.setText("Crash on send")
        reporter.binding.logsButton.performClick()
        stepFrames()
        activity.onBackPressedDispatcher.onBackPressed()
        stepFrames()
        // With text already typed, coming back from the logs doesn't move focus to the title.
        assertFalse(reporter.binding.titleEditText.hasFocus())
    }
}
