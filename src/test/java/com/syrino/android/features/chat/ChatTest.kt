/*
 * Runs chat scenarios against the main activity with a local app server and pusher server, set up
 * the same way as the chat action tests. Links open the list or a conversation, and the assertions
 * read texts from the top fragment's Compose semantics nodes. The tests cover list order and
 * colours, and member search whose late or failing answers must not show. They also cover messages
 * arriving in real time or after reopening, a conversation kept across activity recreation,
 * sending, and how conversation, thread, space and announcement links are routed.
 */
package com.syrino.android.features.chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import com.syrino.android.app.navigation.deeplink.DeepLinkRouter
import com.syrino.android.app.network.ServerSettings
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.semanticsNodes
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.stepFrames
import com.syrino.android.features.chat.data.ChatEvents
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.ThreadConversationDetailFragment
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.chat.fragments.NavigateToChatAction
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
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
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val server = AppServer(0)
    private val pusher = PusherServer(0)
    private lateinit var activity: MainActivity

    @Before fun start() {
        server.pusher = pusher
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RuntimeEnvironment.getApplication().getSharedPreferences(ServerSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString("server_url", server.url()).putString("pusher_host", "localhost:${pusher.port()}").commit()
        activity = startMainActivity()
    }

    @After fun stop() {
        server.stop(); pusher.stop(); RxJavaPlugins.reset()
    }

    private fun open(link: String) {
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))))
        stepFrames()
    }

    private fun shown(): Fragment = activity.supportFragmentManager.fragments.last()
    private fun texts() = semanticsNodes(shown().requireView()).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) { if (condition()) return; Thread.sleep(50); stepFrames(1) }
    }

    // Conversations are kept for the process, so each test uses its own ids.
    @Test fun chatTabLinkListsConversationRows() {
        // Crew's message is half a second later, and its time is written with a fraction.
        // Comparing the texts would put Team first, because '.' sorts before 'Z', so the order
        // must come from the parsed times.
        server.addConversation(7, "group", "Team", 0).addProperty("last_message_at", "2024-03-05T10:00:00Z")
        server.addConversation(6, "group", "Crew", 0).addProperty("last_message_at", "2024-03-05T10:00:00.500Z")
        open("syrino://conversations")
        // The exact class is compared, so a subclass of the list screen would fail.
        assertEquals(com.syrino.android.features.chat.fragments.LegacyConversationListFragment::class.java, shown()::class.java)
        // The latest message first, however its time is written.
        assertEquals(listOf("Crew", "Team"), texts().filter { it == "Team" || it == "Crew" })
        // The dark theme's light text stands on its dark background.
        assertEquals(0xFF202124.toInt(), (shown().requireView().background as android.graphics.drawable.ColorDrawable).color)
    }

    @Test fun typingInTheChatListSearchListsMatchingMembers() {
        server.member(31).addProperty("first_name", "Cyra"); server.member(32).addProperty("first_name", "Bo")
        open("syrino://conversations")
        // The search bar component's root view is the EditText itself.
        val search = (shown() as ConversationListFragment).searchBarComponent.rootView as android.widget.EditText
        assertEquals(android.graphics.Color.WHITE, (search.background as android.graphics.drawable.ColorDrawable).color)
        search.setText("cyr"); stepFrames()
        assertTrue("Cyra" in texts()); assertFalse("Bo" in texts())
        // Its links read light on the dark list (laid out by hand, as the paused test frames don't).
        shown().requireView().run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        val refresh = semanticsNodes(shown().requireView()).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Refresh" } == true }
        // GetTextLayoutResult fills the list with the Refresh label's layout. A luminance above
        // 0.5 means light text.
        val layout = mutableListOf<androidx.compose.ui.text.TextLayoutResult>().also { refresh.config[SemanticsActions.GetTextLayoutResult].action!!(it) }
        assertTrue(android.graphics.Color.luminance(layout.single().layoutInput.style.color.toArgb()) > 0.5f)
        search.setText(""); stepFrames()
        assertFalse("Cyra" in texts())
        // Answers that come back after the term was typed over list nothing, and nothing twice.
        search.setText("c"); search.setText("cy"); search.setText("cyr"); stepFrames()
        assertEquals(1, texts().count { it == "Cyra" })
        // A term cleared before its answer arrives leaves the list without results.
        search.setText("cyr"); search.setText(""); stepFrames()
        assertFalse("Cyra" in texts())
        // With the new chat on, a member found opens the new chat screen.
        com.syrino.android.app.models.spaces.api.Network.current().featureFlags.add("android_chat_compose_migration")
        search.setText("cyr"); stepFrames()
        semanticsNodes(shown().requireView()).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Cyra" } == true }
            .parent!!.config[SemanticsActions.OnClick].action!!(); stepFrames(5)
        assertEquals(com.syrino.android.features.chat.fragments.PairConversationDetailFragment::class.java, shown()::class.java)
    }

    @Test fun failedSearchTellsOnlyOfTheTermStillTyped() {
        open("syrino://conversations")
        val search = (shown() as ConversationListFragment).searchBarComponent.rootView as android.widget.EditText
        // With the server stopped, both searches fail, yet only one error dialog may be showing,
        // for the term still typed.
        server.stop()
        search.setText("c"); search.setText("cy"); stepFrames()
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().count { it.isShowing })
    }

    @Test fun messageSentElsewhereArrivesInOpenConversation() {
        server.addConversation(17, "group", "Team", 0)
        open("syrino://conversations/17")
        assertEquals("Team", (shown() as BaseConversationDetailFragment).conversation.title)
        assertEquals(0xFF202124.toInt(), (shown().requireView().background as android.graphics.drawable.ColorDrawable).color)
        waitFor { pusher.hasSubscriber("conversation-17") }
        (URL(server.url() + "conversations/17/messages").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            outputStream.write("""{"text":"Hello team"}""".toByteArray()); inputStream.close()
        }
        waitFor { "Hello team" in texts() }
        assertTrue("Hello team" in texts())
    }

    @Test fun conversationOpenedAgainAfterTheListIsReadAgainGetsItsMessages() {
        server.addConversation(47, "group", "Band", 0)
        open("syrino://conversations/47")
        waitFor { pusher.hasSubscriber("conversation-47") }
        // Opening the list and then the same conversation again must still leave it subscribed, so
        // the server's next message appears.
        open("syrino://conversations")
        open("syrino://conversations/47")
        server.addMessage(47, "Encore")
        waitFor { "Encore" in texts() }
        assertTrue("Encore" in texts())
    }

    @Test fun conversationOpenedAgainGetsTheMessagesSentWhileItWasClosed() {
        server.addConversation(48, "group", "Choir", 0)
        open("syrino://conversations/48")
        // The message is added while the conversation is closed, so only a fetch on reopening can
        // show it.
        activity.onBackPressedDispatcher.onBackPressed(); stepFrames()
        server.addMessage(48, "Missed")
        open("syrino://conversations/48")
        waitFor { "Missed" in texts() }
        assertTrue("Missed" in texts())
    }

    @Test fun openConversationSurvivesTheScreenBeingMadeAgain() {
        server.addConversation(37, "group", "Crew", 0)
        server.addMessage(37, "Ahoy")
        open("syrino://conversations/37")
        // Clearing the screen's ViewModels stands in for the process being killed behind it.
        shown().viewModelStore.clear()
        // Robolectric's own last step (window focus) fails for a recreated activity: it is made again before it.
        activity.recreate(); runCatching { stepFrames(1) }; stepFrames()
        // recreate makes a new activity, which the app records, so the reference is taken from
        // there.
        activity = MBApplication.mainActivity
        assertEquals("Crew", (shown() as BaseConversationDetailFragment).conversation.title)
        waitFor { "Ahoy" in texts() }
        assertTrue("Ahoy" in texts())
    }

    @Test fun sendButtonSendsTheTypedMessage() {
        server.addConversation(27, "pair", "Ann", 0)
        open("syrino://conversations/27")
        val nodes = semanticsNodes(shown().requireView())
        nodes.first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!(AnnotatedString("On my way"))
        stepFrames()
        // The last clickable node is taken to be the send button.
        semanticsNodes(shown().requireView()).last { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        waitFor { "On my way" in texts() }
        // The server holds the sent text as the conversation's first message.
        assertEquals("On my way", server.conversations[27]!!.getAsJsonArray("messages")[0].asJsonObject["text"].asString)
        assertTrue("On my way" in texts())
        // Unsubscribes the conversation from ChatEvents before the test ends.
        ChatEvents.unsubscribe((shown() as BaseConversationDetailFragment).conversation)
    }

    @Test fun conversationLinkShowsTheLinkedMessageInPlaceOfTheLatest() {
        server.addConversation(41, "group", "Club", 0)
        // Messages in conversation 41 get ids 41001 to 41060, so 41006 is "Note 5".
        repeat(60) { server.addMessage(41, "Note $it") }
        open("syrino://conversations/41?message_id=41006")
        waitFor { "Note 5" in texts() }
        assertTrue("Note 5" in texts())
        // The newest message, "Note 59", is not shown when the view opens at the linked one.
        assertFalse("Note 59" in texts())
    }

    @Test fun conversationLinksRouteByType() {
        server.addConversation(37, "group", "Team", 0)
        server.addConversation(8, "thread", "Reply", 37)
        server.addConversation(9, "announcement", "News", 0)
        server.addConversation(40, "pair", "Space chat", 0)
        // A thread opens its root conversation; a space link looks the space's id up as a conversation.
        open("syrino://conversations/8?message_id=3")
        assertEquals(37L, (shown() as BaseConversationDetailFragment).conversation.id)
        assertEquals(3L, (shown() as BaseConversationDetailFragment).conversation.goToMessageData.messageId)
        // A link to a reply in a thread opens the thread over its root, also when the root was read before the thread began,
        // and in a space's all-member chat.
        server.addConversation(38, "group", "Crew", 0)
        open("syrino://conversations/38")
        // The root message gets its thread id after conversation 38 has already been read.
        server.addMessage(38, "Lunch?").addProperty("thread_id", 39)
        // 38001 is the first message of conversation 38, "Lunch?", the root of thread 39.
        server.addConversation(39, "thread", "Lunch?", 38).addProperty("message_id", 38001)
        open("syrino://conversations/39?message_id=3&reply_to_id=38001")
        assertEquals(39L, (shown() as ThreadConversationDetailFragment).conversation.id)
        assertEquals(3L, (shown() as ThreadConversationDetailFragment).conversation.goToMessageData.messageId)
        server.addConversation(41, "group", "Garden", 0).addProperty("all_member_chat", true)
        server.addMessage(41, "Seeds?")
        server.addConversation(42, "thread", "Seeds?", 41).addProperty("message_id", 41001)
        open("syrino://conversations/42?message_id=3&reply_to_id=41001")
        assertEquals(42L, (shown() as ThreadConversationDetailFragment).conversation.id)
        // DeepLinkRouter.open returns a result whose succeeded flag is checked once the frames
        // have run.
        val space = DeepLinkRouter.open(Uri.parse("syrino://spaces/40/chat"))!!
        stepFrames()
        assertEquals(true, space.succeeded)
        assertEquals(40L, (shown() as BaseConversationDetailFragment).conversation.id)
        // An announcement can't be linked to, and a missing conversation ends in an error.
        val announcement = DeepLinkRouter.open(Uri.parse("syrino://conversations/9"))!!
        val missing = DeepLinkRouter.open(Uri.parse("syrino://conversations/99"))!!
        stepFrames()
        assertFalse(announcement.succeeded!!)
        assertFalse(missing.succeeded!!)
        // The screen's own navigation fetches and opens another conversation.
        runBlocking { NavigateToChatAction(shown() as BaseConversationDetailFragment, 9)() }
        stepFrames()
        assertEquals(9L, (shown() as BaseConversationDetailFragment).conversation.id)
    }
}
