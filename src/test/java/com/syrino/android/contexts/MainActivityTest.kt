package com.syrino.android.contexts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.syrino.android.app.network.ServerSettings
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startShowsSplashProgressAndButton() {
        val activity = startMainActivity()

        assertSame(activity, MBApplication.getMainActivity())
        val nodes = semanticsNodes(activity.window.decorView)
        assertEquals(1, nodes.count { SemanticsProperties.ProgressBarRangeInfo in it.config })
        assertEquals(1, nodes.count { it.config.getOrElseNullable(SemanticsProperties.Role) { null }?.toString() == "Button" })
    }
}

/**
 * Starts MainActivity and lets its first frames run. Frames wait for the clock, so the splash's
 * endless progress animation can't keep the looper busy forever: each step runs one frame.
 */
fun startMainActivity(): MainActivity = startActivity(MainActivity::class.java)

/** Starts [type] as startMainActivity does, running [beforeFrames] before the first frames. */
fun <T : Activity> startActivity(type: Class<T>, intent: Intent? = null, beforeFrames: (T) -> Unit = {}): T {
    ShadowChoreographer.setPaused(true)
    // Compose's UI dispatchers outlive a test, and a frame they asked for in an earlier test never
    // comes (Robolectric clears the queues): let them ask again.
    for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
        val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
    }
    val activity = Robolectric.buildActivity(type, intent).setup().get()
    beforeFrames(activity)
    stepFrames()
    return activity
}

/** Points the app at the stand-in server at [url] and runs Rx's io work at once. */
fun useServer(url: String) {
    RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    RuntimeEnvironment.getApplication().getSharedPreferences(ServerSettings.PREFERENCES, Context.MODE_PRIVATE).edit().putString("server_url", url).commit()
}

/** Runs [count] frames of 16 ms. */
fun stepFrames(count: Int = 30) = repeat(count) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

/** Every semantics node under the Compose roots in [view]. */
fun semanticsNodes(view: View): List<SemanticsNode> = when (view) {
    is RootForTest -> flatten(view.semanticsOwner.unmergedRootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { semanticsNodes(view.getChildAt(it)) }
    else -> emptyList()
}

private fun flatten(node: SemanticsNode): List<SemanticsNode> =
    listOf(node) + node.children.flatMap { flatten(it) }
