/*
 * Drives the main activity through chat flows under Robolectric, with a local app server and a
 * realtime pusher server created for each test. The setup writes both servers' addresses into the
 * server preferences before the activity starts, and deep links sent through onNewIntent choose
 * the screen. The helpers read the Compose semantics nodes of the topmost fragment, plus those of
 * every window for menus and popups. They find texts, invoke click, long-click and set-text
 * actions, and step frames afterwards. waitFor polls between frame steps for changes that come
 * back from the servers.
 */
package com.syrino.android.features.chat

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import com.syrino.android.app.network.ServerSettings
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.semanticsNodes
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.stepFrames
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.ConversationDetailCheckAction
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.chat.fragments.LegacyPairConversationDetailFragment
import com.syrino.android.features.chat.fragments.LegacySolmeBexConversationDetailFragment
import com.syrino.android.features.chat.fragments.ThreadConversationDetailFragment
import com.syrino.android.models.utils.ToastUtil
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import com.syrino.android.features.settings.fragments.SettingsChatFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import standins.AppServer
import standins.PusherServer

@RunWith(RobolectricTestRunner::class)
class ChatActionsTest {
    private val server = AppServer(0)
    private val pusher = PusherServer(0)
    private lateinit var activity: MainActivity

    @Before fun start() {
        // The app server is given the pusher so that messages, removals and typing it records can
        // reach subscribers of a conversation's channel, which the tests wait for with
        // hasSubscriber.
        server.pusher = pusher
        // With the IO scheduler replaced by the trampoline, Rx work meant for background threads
        // runs on the calling thread. Results therefore land within a frame step. stop resets the
        // plugins so later tests start clean.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The preferences must be written, synchronously through commit, before startMainActivity
        // so the app talks to the local servers from its first request.
        RuntimeEnvironment.getApplication().getSharedPreferences(ServerSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString("server_url", server.url()).putString("pusher_host", "localhost:${pusher.port()}").commit()
        activity = startMainActivity()
    }

    @After fun stop() {
        server.stop(); pusher.stop(); RxJavaPlugins.reset()
    }

    private fun open(link: String) {
        // onNewIntent is called reflectively with an ACTION_VIEW intent carrying the link as data,
        // so the link takes the activity's own routing path.
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))))
        stepFrames()
    }

    /**
     * The last fragment in the manager is taken as the one on screen; the casts in the tests fail
     * if a different fragment is last.
     */
    private fun shown(): Fragment = activity.supportFragmentManager.fragments.last()
    private fun nodes() = semanticsNodes(shown().requireView())
    /**
     * Collects this node's texts and those of all its descendants, so a clickable row matches a
     * label held by a child node.
     */
    private fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }
    /**
     * Reads only the texts of the nodes that semanticsNodes returns for the top fragment's view,
     * without descending into children itself.
     */
    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    private fun waitFor(condition: () -> Boolean) {
        // Makes at most 200 checks with a 50 ms sleep and one frame between them, about ten
        // seconds in all. On timeout it returns quietly, so the assertion that follows reports the
        // failure.
        repeat(200) { if (condition()) return; Thread.sleep(50); stepFrames(1) }
    }
    private fun click(text: String, long: Boolean = false) {
        val action = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        val all = nodes() + popupNodes()
        // The last matching node wins, so nodes from popup windows, which are appended after the
        // fragment's, take precedence. last throws when nothing matches, and the action is invoked
        // directly instead of through a touch.
        all.last { node -> action in node.config && text in node.texts() }.config[action].action!!.invoke()
        stepFrames()
    }
    private fun popupNodes(): List<SemanticsNode> {
        // WindowManagerGlobal is a hidden framework class reached by reflection. Its window views
        // include dropdown menus and dialogs that sit outside the fragment's view.
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        return ReflectionHelpers.callInstanceMethod<List<android.view.View>>(global, "getWindowViews").flatMap { semanticsNodes(it) }
    }
    /**
     * Throws ClassCastException unless the top fragment is a conversation detail screen.
     */
    private fun detail() = shown() as BaseConversationDetailFragment

    @Test fun chatListRefreshesAndOpensChatSettingsAndThePickerCancels() {
        open("syrino://conversations")
        // The conversation is added after the list has loaded, so it can only appear through the
        // Refresh action.
        server.addConversation(90, "group", "Newcomers", 0)
        click("Refresh")
        waitFor { "Newcomers" in texts() }
        assertTrue("Newcomers" in texts())
        click("Chat settings")
        assertTrue(shown() is SettingsChatFragment)
        activity.onBackPressedDispatcher.onBackPressed(); stepFrames()
        click("New chat")
        click("Cancel")
        assertTrue(shown() is ConversationListFragment)
    }

    @Test fun comingBackToTheListRefreshesTheOpenedRow() {
        server.addConversation(66, "group", "Crew", 0)
        server.addConversation(65, "group", "Band", 0)
        open("syrino://conversations")
        waitFor { "Crew" in texts() }
        click("Crew")
        // The title and last-message time change on the server while the detail screen is open, so
        // only a re-read on return can show "Crew B" ahead of "Band".
        server.conversations[66]!!.addProperty("title", "Crew B")
        // A message came meanwhile (set here, so no realtime toast outlives the test).
        server.conversations[66]!!.addProperty("last_message_at", java.time.Instant.now().toString())
        activity.onBackPressedDispatcher.onBackPressed(); stepFrames()
        waitFor { "Crew B" in texts() }
        // It now has the newest message, so it comes first.
        assertTrue(shown() is ConversationListFragment && texts().indexOf("Crew B") < texts().indexOf("Band"))
        // Coming back from elsewhere afterwards reads the whole list again.
        server.addConversation(67, "group", "Choir", 0)
        click("Chat settings")
        activity.onBackPressedDispatcher.onBackPressed(); stepFrames()
        waitFor { "Choir" in texts() }
        assertTrue("Choir" in texts())
    }

    @Test fun rowMenuCopiesTheLastMessageAndOpensAThread() {
        server.addConversation(50, "group", "Team", 0)
        server.addMessage(50, "See you at 5")
        server.addConversation(51, "thread", "Plans", 50)
        open("syrino://conversations")
        // A long click opens the row menu in its own window, which click finds through popupNodes.
        click("Team", long = true)
        click("Copy last message")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("See you at 5", clipboard.primaryClip!!.getItemAt(0).text)
        click("Plans", long = true)
        click("Open thread")
        assertTrue(shown() is ThreadConversationDetailFragment)
    }

    @Test fun realtimeEventsRemoveTypeAndCountReplies() {
        server.addConversation(60, "group", "Team", 0)
        val root = server.addMessage(60, "Lunch?")
        server.addMessage(60, "Spam")
        server.addMessage(60, "Soup?")
        // The thread's message_id ties thread 61 to the root message "Lunch?", so replies in the
        // thread count on that message.
        server.addConversation(61, "thread", "Lunch?", 60).addProperty("message_id", root["id"].asLong)
        open("syrino://conversations/60")
        // Events are only sent after the screen has subscribed to the channel, since earlier ones
        // would be missed.
        waitFor { pusher.hasSubscriber("conversation-60") }
        // The server's ids for conversation 60 here are 60001, 60002, 60003 in order, so this
        // removes "Spam", as the assertion below checks.
        server.removeMessage(60, 60002)
        server.typing(60, "Ann")
        waitFor { "Ann is typing…" in texts() }
        assertFalse("Spam" in texts())
        assertTrue("Ann is typing…" in texts())
        // A reply in the thread counts on its root message, which then opens the thread.
        open("syrino://conversations")
        click("Lunch?", long = true)
        click("Open thread")
        (shown() as ThreadConversationDetailFragment).send("Yes")
        server.addMessage(61, "Sure")
        // Taken in while the thread shows, so it pops no toast for a later test.
        waitFor { "Sure" in texts() }
        // Two pops leave the thread and then the list, returning to conversation 60.
        repeat(2) { activity.supportFragmentManager.popBackStack(); stepFrames() }
        waitFor { "2 replies" in texts() }
        // A message half typed is still there after a look at the thread.
        fun field() = nodes().first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.SetText) != null }
        field().config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!(androidx.compose.ui.text.AnnotatedString("See you"))
        click("2 replies")
        waitFor { shown() is ThreadConversationDetailFragment }
        // Tapping the reply count opens thread 61 itself.
        assertEquals(61L, detail().conversation.id)
        activity.supportFragmentManager.popBackStack(); stepFrames()
        assertTrue("Latest message" in texts())
        assertEquals("See you", field().config[SemanticsProperties.EditableText].text)
        // A message after a removed one gets an id of its own, so it shows.
        server.addMessage(60, "Pizza?")
        waitFor { "Pizza?" in texts() }
        assertTrue("Pizza?" in texts())
    }

    @Test fun messageForAConversationNotShownPopsAToastThatOpensIt() {
        server.addConversation(70, "pair", "Ann", 0)
        open("syrino://conversations/70")
        waitFor { pusher.hasSubscriber("conversation-70") }
        open("syrino://conversations")
        server.addMessage(70, "Are you there?")
        // The toast only appears because the list, not conversation 70, is on screen when the
        // message arrives.
        waitFor { ToastUtil.popupWindow?.isShowing == true }
        ToastUtil.popupWindow!!.contentView.performClick()
        stepFrames()
        // Tapping the toast dismisses it and opens the conversation it was about.
        assertFalse(ToastUtil.popupWindow!!.isShowing)
        assertEquals(70L, detail().conversation.id)
    }

    @Test fun memberPickerStartsANewChatByItsFirstMessageThenReopensIt() {
        server.member(5).addProperty("first_name", "Bea")
        open("syrino://conversations")
        click("New chat")
        waitFor { "Bea" in texts() }
        click("Bea")
        click("Start chat")
        waitFor { shown() is LegacyPairConversationDetailFragment }
        // The pair screen opens with an unsaved conversation. The first send creates it on the
        // server, and isNew turns false after that.
        assertTrue(detail().conversation.isNew)
        detail().send("Hi Bea")
        waitFor { !detail().conversation.isNew }
        val created = server.conversations[detail().conversation.id]!!
        // The created conversation's first member id is member 5, the one picked.
        assertEquals(5L, created["member_ids"].asJsonArray[0].asLong)
        assertTrue("Hi Bea" in texts())
        // The same member again reopens that chat.
        click("Back")
        click("Start chat")
        waitFor { shown() !is com.syrino.android.features.chat.fragments.ConversationMemberFragment }
        assertEquals(listOf(created["id"].asLong, "Bea"), listOf(detail().conversation.id, detail().conversation.title))
        assertTrue(shown() is LegacyPairConversationDetailFragment)
    }

    @Test fun memberPickerSearchNarrowsTheMembers() {
        server.member(5).addProperty("first_name", "Bea")
        server.member(6).addProperty("first_name", "Cal")
        open("syrino://conversations")
        click("New chat")
        waitFor { "Cal" in texts() }
        fun fields(v: android.view.View): List<android.widget.EditText> = (v as? android.widget.EditText)?.let(::listOf)
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { fields(g.getChildAt(it)) } }.orEmpty()
        // The search box is the only EditText in the picker; single throws if there are none or
        // several. "ca" matching "Cal" shows the match ignores case.
        fields(shown().requireView()).single().setText("ca")
        stepFrames()
        assertTrue("Cal" in texts())
        assertFalse("Bea" in texts())
    }

    @Test fun spaceChatIsShownThroughItsVisibilityEventsAndRefetchesOnReconnection() {
        // all_member_chat marks the conversation as a space chat, which opens on the
        // LegacySolmeBexConversationDetailFragment screen.
        server.addConversation(80, "group", "Space chat", 0).addProperty("all_member_chat", true)
        val withdrawn = server.addMessage(80, "Withdrawn")["id"].asLong
        open("syrino://conversations/80")
        val fragment = shown() as LegacySolmeBexConversationDetailFragment
        assertTrue(fragment.conversation.isShowing)
        // Without the pusher, the next message and removal reach the screen only when it fetches
        // again.
        server.pusher = null
        server.addMessage(80, "Missed while offline")
        server.removeMessage(80, withdrawn)
        // Running the screen's check action fetches again, bringing in the missed message and
        // dropping the withdrawn one.
        ConversationDetailCheckAction(fragment, 1)()
        stepFrames()
        assertTrue("Missed while offline" in texts() && "Withdrawn" !in texts())
        open("syrino://conversations")
        // Leaving for the list turns isShowing off on the same conversation object.
        assertFalse(fragment.conversation.isShowing)
    }

    @Test fun spaceChatOpenedStraightFromItsLinkLetsAJoinedMemberWrite() {
        server.spaces[82L] = com.google.gson.JsonParser.parseString("""{"id": 82, "name": "Pond", "is_joined": true, "features": [{"name": "posts"}]}""").asJsonObject
        server.addConversation(82, "group", "Pond chat", 0).addProperty("all_member_chat", true)
        open("syrino://conversations/82")
        // A member whose space reports is_joined can send straight away, and send returns true.
        assertTrue(detail().send("Hello"))
    }

    @Test fun spaceChatAsksANonMemberToJoinBeforeTheirMessageGoes() {
        server.spaces[81L] = com.google.gson.JsonParser.parseString("""{"id": 81, "name": "Garden", "features": [{"name": "posts"}]}""").asJsonObject
        server.addConversation(81, "group", "Garden chat", 0).addProperty("all_member_chat", true)
        // The space page is opened through the navigation bus first, so it lies under the chat
        // that the link opens afterwards.
        kotlinx.coroutines.runBlocking { com.syrino.android.contexts.MBApplication.navigationBus.send(
            com.syrino.android.app.navigation.commands.NavigateToSpace(81, "space_page")) }
        stepFrames()
        open("syrino://conversations/81")
        // A non-member's send returns false and a join dialog is shown instead.
        assertFalse(detail().send("Hello"))
        stepFrames()
        val join = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(org.robolectric.shadows.ShadowView.innerText(join.window!!.decorView).contains("Join Garden to take part in its chat"))
        fun buttons(v: android.view.View): List<android.widget.Button> = (v as? android.widget.Button)?.let(::listOf)
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } }.orEmpty()
        // Pressing Join marks the space as joined on the server, which the next waitFor checks.
        buttons(join.window!!.decorView).single { it.text == "Join" }.performClick()
        stepFrames()
        waitFor { server.spaces[81L]!!["is_joined"]?.asBoolean == true }
        assertTrue(detail().send("Hello"))
        waitFor { "Hello" in texts() }
        // Back on the space, and on its page, they are a member.
        com.syrino.android.app.navigation.FragmentNavigator.run {
            // Going back lands on the space page, which no longer offers Join. A freshly made page
            // for space 81 shows the member's Notifications.
            handleBackPressed(); stepFrames()
            assertFalse(org.robolectric.shadows.ShadowView.innerText(currentFragment!!.requireView()).contains("Join"))
            showFragment(com.syrino.android.features.spaces.SpacePageFragment.create(81)); stepFrames()
            assertTrue(org.robolectric.shadows.ShadowView.innerText(currentFragment!!.requireView()).contains("Notifications"))
        }
    }
}
