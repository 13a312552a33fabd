/*
 * Robolectric tests of the private chat switch, reached through the drawer's Chats entry and then
 * the conversation list's Chat settings. Clicks go through Compose semantics: the node whose text
 * matches the label is found, and the nearest node up its parent chain that has an OnClick action
 * is invoked. One test leaves the member's profile under the settings in the back stack and
 * expects it to follow a successful save. The other stops the server first and expects a toast and
 * the switch back off.
 */
package app.dispatch

import android.view.View
import android.widget.Switch
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.google.gson.Gson
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.semanticsNodes
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.fragments.LegacyConversationListFragment
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.profile.screens.ProfileFragment
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class PrivateChatToggleTest {
    private val server = AppServer(0)

    @After fun stop() { server.stop(); RxJavaPlugins.reset() }

    private fun click(root: View, label: String) {
        // The label's text node need not carry the click action itself, so parents are walked
        // until one does.
        val node = semanticsNodes(root).first { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() == label }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        stepFrames()
    }

    private fun start(): MainActivity {
        useServer(server.url())
        val activity: MainActivity = startMainActivity()
        // The current user is set once the activity is up, and onboarding is forced to its MAIN
        // step before the drawer is used.
        User.setCurrent(Gson().fromJson("""{"id":1,"name":"Ada"}""", User::class.java))
        ExternalOnboarding.step.value = ExternalOnboarding.Step.MAIN
        return activity
    }

    private fun openChatSettings(activity: MainActivity) {
        activity.openDrawer(false); stepFrames()
        click(activity.window.decorView, "Chats")
        click((FragmentNavigator.currentFragment as LegacyConversationListFragment).requireView(), "Chat settings")
    }

    /** Turning private chat on in the chat settings updates the member's own profile waiting in the back stack. */
    @Test fun chatSettingsSwitchTellsTheProfile() {
        val activity = start()
        activity.openDrawer(false); stepFrames()
        click(activity.window.decorView, "Profile")
        val profile = FragmentNavigator.currentFragment as ProfileFragment
        openChatSettings(activity)

        (FragmentNavigator.currentFragment!!.requireView() as Switch).performClick()
        // The save finishes asynchronously, so this polls up to 200 times, sleeping 50 ms and
        // stepping one frame each time, until the kept profile shows private chat on.
        repeat(200) { if (!profile.member.enabledFeatures.privateChat) { Thread.sleep(50); stepFrames(1) } }

        assertTrue(User.current().isPrivateChatEnabled)
        assertTrue(profile.member.enabledFeatures.privateChat)
        assertEquals("Private chat: on", (FragmentNavigator.currentFragment!!.requireView() as Switch).text.toString())
    }

    /** When the server cannot save the choice, the member is told why and the switch goes back to what is kept. */
    @Test fun chatSettingsSwitchFallsBackWhenTheSaveFails() {
        val activity = start()
        openChatSettings(activity)
        val control = FragmentNavigator.currentFragment!!.requireView() as Switch
        // Stopping the server after the settings screen is open makes the save on the next click
        // fail.
        server.stop()

        control.performClick()
        // Waits, at most 200 rounds of 50 ms, until a toast has appeared and the switch has gone
        // back off.
        repeat(200) { if (ShadowToast.getTextOfLatestToast() == null || control.isChecked) { Thread.sleep(50); stepFrames(1) } }

        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertFalse(control.isChecked)
        assertFalse(User.current().isPrivateChatEnabled)
    }
}
