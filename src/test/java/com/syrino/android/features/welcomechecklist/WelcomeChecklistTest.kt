/*
 * Covers the welcome checklist screen: its progress bar and step rows, the visibility events it
 * posts on EventBus, and whether it counts as ready. The server's welcomeChecklist array is edited
 * before the activity starts, so the screen loads that state. A coroutine on the Unconfined
 * dispatcher collects every EventBus event into a list for the length of a test, and tests compare
 * that list in order.
 */
package com.syrino.android.features.welcomechecklist

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.semanticsNodes
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.extensions.EventBus
import com.syrino.android.features.welcomechecklist.api.WelcomeChecklistVisibilityChangedEvent
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistCompleteFragment
import com.syrino.android.features.welcomechecklist.views.fragments.WelcomeChecklistFragment
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class WelcomeChecklistTest {
    private val server = AppServer(0)
    private val events = mutableListOf<Any>()
    /**
     * Unconfined starts the coroutine on the calling thread and runs it up to its first
     * suspension, so the subscription is in place as soon as launch returns, before any screen
     * posts an event.
     */
    private val collector = CoroutineScope(Dispatchers.Unconfined)

    @Before fun start() {
        useServer(server.url())
        collector.launch { EventBus.subscribe().collect { events += it } }
    }

    /**
     * Cancelling ends the collection so this test's subscription doesn't keep taking events after
     * it.
     */
    @After fun stop() { collector.cancel(); server.stop(); RxJavaPlugins.reset() }

    @Test fun drawerOpensChecklistWhichTellsWhileItIsInView() {
        // Marks only the first step done; the assertions below expect two steps in all, so
        // progress reads 1 of 2.
        server.welcomeChecklist.get(0).asJsonObject.addProperty("done", true)
        val activity = startMainActivity()
        activity.openDrawer(false)
        stepFrames()
        val item = semanticsNodes(activity.window.decorView).first { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() == "Welcome checklist" }
        generateSequence(item) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        stepFrames()
        // The root is a ViewGroup whose child 0 is the progress bar and whose later children are
        // the step rows, one each.
        val list = (FragmentNavigator.currentFragment as WelcomeChecklistFragment).requireView() as ViewGroup
        assertEquals(1 to 2, (list.getChildAt(0) as ProgressBar).let { it.progress to it.max })
        // Each row is read as (text of child 1, resource its ImageView at child 0 was made from,
        // whether the text is struck through): the done step gets check_32 and a strike, the open
        // one add_16 and none.
        assertEquals(listOf(Triple("Add a profile photo", R.drawable.check_32, true), Triple("Introduce yourself", R.drawable.add_16, false)),
            (1 until list.childCount).map { (list.getChildAt(it) as ViewGroup).let { row -> (row.getChildAt(1) as TextView).let { text ->
                Triple(text.text.toString(), shadowOf((row.getChildAt(0) as ImageView).drawable).createdFromResId, text.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0) } } })
        // The done step's check mark shows on the light page.
        assertEquals(0xFF1E8E3E.toInt(), ((list.getChildAt(1) as ViewGroup).getChildAt(0) as ImageView).imageTintList!!.defaultColor)
        // Opening the screen posts exactly one event, visible = true.
        assertEquals(listOf(WelcomeChecklistVisibilityChangedEvent(true)), events)
        // Not ready, since one step of two is still open.
        assertEquals(false, (FragmentNavigator.currentFragment as WelcomeChecklistFragment).checklistReady)

        FragmentNavigator.handleBackPressed()
        stepFrames()
        // Leaving with back adds visible = false after the earlier true.
        assertEquals(listOf(WelcomeChecklistVisibilityChangedEvent(true), WelcomeChecklistVisibilityChangedEvent(false)), events)
    }

    @Test fun checklistIsReadyOnceEveryStepIsDone() {
        server.welcomeChecklist.forEach { it.asJsonObject.addProperty("done", true) }
        startMainActivity()
        // Shown directly through FragmentNavigator rather than through the drawer.
        val checklist = WelcomeChecklistFragment().also { FragmentNavigator.showFragment(it) }
        stepFrames()
        assertEquals(true, checklist.checklistReady)
        // With every step done, the checklist moves on to the completion screen.
        assertTrue(FragmentNavigator.currentFragment is WelcomeChecklistCompleteFragment)
        // Made again (a rotation), back leads to the checklist, which doesn't show the completion a second time.
        MBApplication.mainActivity!!.recreate(); runCatching { stepFrames(1) }; stepFrames()
        MBApplication.mainActivity!!.onBackPressedDispatcher.onBackPressed(); stepFrames()
        assertTrue(FragmentNavigator.currentFragment is WelcomeChecklistFragment)
    }

    @Test fun checklistWithoutStepsIsNotComplete() {
        // Removes elements from the front until the array is empty.
        while (server.welcomeChecklist.size() > 0) server.welcomeChecklist.remove(0)
        startMainActivity()
        val checklist = WelcomeChecklistFragment().also { FragmentNavigator.showFragment(it) }
        stepFrames()
        // The very same instance is still current, so an empty checklist does not move on to the
        // completion screen.
        assertTrue(FragmentNavigator.currentFragment === checklist)
    }
}
