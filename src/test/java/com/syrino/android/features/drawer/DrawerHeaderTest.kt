/*
 * Checks that the drawer header shows network and user values set after the activity started, by
 * reading the Compose semantics text once the drawer opens. reset clears both current values, so
 * later tests start without them.
 */
package com.syrino.android.features.drawer

import androidx.compose.ui.semantics.SemanticsProperties
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.contexts.semanticsNodes
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.stepFrames
import com.syrino.android.data.models.User
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawerHeaderTest {
    @After fun reset() { Network.setCurrent(null); User.setCurrent(null) }

    @Test fun openedDrawerHeadsWithTheNetworkAndMemberOfThatMoment() {
        val activity = startMainActivity()
        // Known only after the drawer was first drawn, as after the boot.
        Network.current().name = "Gardeners"
        User.setCurrent(User().apply { name = "Ada" })
        activity.openDrawer(false)
        stepFrames()
        // Collects the text of every semantics node in the window, with each node's text parts
        // joined.
        val texts = semanticsNodes(activity.window.decorView).mapNotNull { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() }
        assertTrue(texts.containsAll(listOf("Gardeners", "Ada")))
    }
}
