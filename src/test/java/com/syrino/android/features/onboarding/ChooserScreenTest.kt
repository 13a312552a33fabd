/*
 * Checks the chooser screen two ways: through the whole app, where the splash's one button leads
 * to it, and on its own through show { }, where its four callbacks are recorded and its rendering
 * is drawn into a bitmap.
 */
package com.syrino.android.features.onboarding

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import com.syrino.android.contexts.semanticsNodes
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.stepFrames
import com.syrino.android.features.onboarding.external.screens.compose.ChooserScreen
import com.syrino.android.ui.compose.click
import com.syrino.android.ui.compose.show
import com.syrino.android.ui.compose.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.syrino.android.R
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ChooserScreenTest {
    @Test
    fun splashButtonLeadsToTheChooser() {
        val activity = startMainActivity()
        // single() requires the splash to expose exactly one node with the Button role.
        semanticsNodes(activity.window.decorView).single { it.config.getOrElseNullable(SemanticsProperties.Role) { null } == Role.Button }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // 120 frames let the move from the splash to the chooser finish.
        stepFrames(120)
        // The closed drawer's items lie off screen, left of it; its last row, clipped away below it, reports an
        // empty box at the left edge, and its header an empty name while no network is read.
        val nodes = semanticsNodes(activity.window.decorView).filter { it.boundsInRoot.left >= 0f }
        // List minus removes only the first match, so one settings label and one empty string are
        // dropped, and any further copies would remain.
        val shown = nodes.flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } } - activity.getString(R.string.settings) - ""
        assertEquals(listOf("Sign up", "Log in", "Skip for now"), shown)
        // No progress indicator may remain among the nodes on screen.
        assertTrue(nodes.none { SemanticsProperties.ProgressBarRangeInfo in it.config })
    }

    @Test
    fun chooserReportsItsArrivalAndEachButton() {
        val calls = mutableListOf<String>()
        // The trailing lambda is the arrival callback, which must be recorded as "reached" before
        // any click.
        val activity = show { ChooserScreen({ calls += "primary" }, { calls += "secondary" }, { calls += "skip" }) { calls += "reached" } }
        assertTrue(activity.shown().containsAll(listOf("Splash background", "Syrino logo", "Syrino community")))
        listOf("Sign up", "Log in", "Skip for now").forEach { activity.click(it) }
        assertEquals(listOf("reached", "primary", "secondary", "skip"), calls)
    }

    /**
     * Native graphics mode makes draw() paint real pixels, which the luminance check needs.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun logInStandsOnALightBackground() {
        val root = show { ChooserScreen({}, {}, {}) {} }.window.decorView
        val label = semanticsNodes(root).first { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { t -> t.text == "Log in" } == true }.boundsInWindow
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // Pixel x 2 on the label's centre row samples the background at the left edge, and a
        // luminance above 0.5 means it is light.
        assertTrue(Color.luminance(bitmap.getPixel(2, label.center.y.toInt())) > 0.5f)
    }
}
