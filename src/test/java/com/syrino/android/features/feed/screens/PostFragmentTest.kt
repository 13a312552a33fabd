/*
 * Tests the post composer, PostFragment, inside the main activity, against a local test server
 * with a signed-in session: posting quick posts, polls and questions, editing, drafts kept or
 * dropped, backgrounds, mentions, space rights and loading dialogs. Tests open the composer
 * through the main screen's Create a post action or by showing a PostFragment built in code, find
 * fields and buttons by walking its view tree, and read what the server stored. Tests that
 * recreate the activity fetch the new MainActivity from the application before going on. stop
 * shuts the server and resets RxJava's hooks.
 */
package com.syrino.android.features.feed.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.google.gson.JsonObject
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.semanticsNodes
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.stepFrames
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.R
import com.syrino.android.features.content.shared.data.DraftPoll
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.feed.models.QuickPostCard
import com.syrino.android.ui.compose.click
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class PostFragmentTest {
    private val server = AppServer(0)
    private lateinit var main: MainActivity

    @Before fun start() {
        useServer(server.url())
        val app = RuntimeEnvironment.getApplication()
        server.sessions["s1"] = server.account("t", "Ann", true, true)
        // commit is synchronous, so the token is stored before startMainActivity runs.
        app.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("token", "s1").commit()
        main = startMainActivity()
    }

    @After fun stop() { server.stop(); RxJavaPlugins.reset() }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    /**
     * Null when no composer is attached, which tests use to check that it closed; singleOrNull
     * also gives null if more than one is attached.
     */
    private fun composer() = main.supportFragmentManager.fragments.filterIsInstance<PostFragment>().singleOrNull()
    private fun fields() = views(composer()!!.requireView()).filterIsInstance<EditText>()
    /**
     * Clicks the first shown TextView with exactly that text; Buttons match too, since a Button is
     * a TextView.
     */
    private fun press(label: String) = views(composer()!!.requireView()).first { it is TextView && it.text == label && it.isShown }.performClick()
    private fun tap(label: String) { press(label); stepFrames(5) }
    /**
     * True only while the latest dialog is showing; no dialog at all counts as not loading.
     */
    private fun loading() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test fun createButtonPostsTheQuickPostAndCloses() {
        main.click("Create a post")
        // The composer's only field has focus as soon as it opens.
        assertTrue(fields().single().isFocused)
        fields().single().setText("Hello space")
        tap("Post")

        assertEquals("Hello space", server.posts.values.single().get("text").asString)
        // A plain quick post is stored with type tip.
        assertEquals("tip", server.posts.values.single().get("type").asString)
        // The composer has closed and left no loading dialog behind.
        assertEquals(null, composer())
        assertFalse(loading())
        // Search finds it.
        assertTrue(views(search("hello")).any { it is TextView && it.text.toString() == "Hello space" })
    }

    @Test fun aPostAnsweredWhileTheAppIsAwayClosesTheComposerOnReturn() {
        main.click("Create a post")
        fields().single().setText("Away")
        press("Post")
        // The answer comes while the app is in the background.
        val controller = (org.robolectric.shadows.ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(main)) as org.robolectric.android.controller.ActivityController<*>).pause().stop()
        stepFrames(5)
        // On return the composer is gone and the activity stays open.
        controller.start().resume(); stepFrames(5)
        assertFalse(main.isFinishing)
        assertEquals(null, composer())
    }

    /**
     * Shows a search screen over the current one, submits the text as an IME search action and
     * returns the screen's view so the results can be checked.
     */
    private fun search(text: String): View {
        val search = com.syrino.android.features.search.screens.SearchFragment().also { com.syrino.android.app.navigation.FragmentNavigator.showFragment(it) }
        stepFrames(5)
        views(search.requireView()).filterIsInstance<EditText>().single().apply { setText(text); onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) }
        stepFrames(5)
        return search.requireView()
    }

    @Test fun kindPickedInTheComposersTitleIsTheKindPosted() {
        main.click("Create a post")
        // The title's ▾ opens the kind list. Item 1 is picked below, and the stored post shows it
        // is a poll flagged as a question.
        tap("Quick post ▾")
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 1, 1)
        stepFrames(5)
        fields().single().setText("Why?")
        tap("Post")

        assertEquals(listOf("poll", "true"), server.posts.values.single().let { listOf(it.get("type").asString, it.get("is_question").asString) })
        // Search shows it as a question.
        assertEquals(View.VISIBLE, search("why").findViewById<View>(R.id.postQuestionIcon)?.visibility)
    }

    @Test fun backgroundPickedInTheComposerIsPostedWithIt() {
        main.click("Create a post")
        tap("Background")
        // The picker is started for a result, and its answer is fed back with an image uri.
        val picker = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://images/1")))
        stepFrames(5)
        fields().single().setText("Sunny")
        // The first background is removed and a second is picked, so only the last pick, images/2,
        // is posted.
        tap("Remove background")
        tap("Background")
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://images/2")))
        stepFrames(5)
        tap("Post")

        assertEquals("content://images/2", server.posts.values.single().get("background_image").asString)
    }

    @Test fun editedPostIsSavedOverTheSameId() {
        server.posts[7L] = JsonObject().apply { addProperty("text", "old") }
        // Opened from a card with id 7, the composer edits that post and offers Save instead of
        // Post.
        PostFragment.fromPostCard(QuickPostCard().apply { id = 7; text = "old" }).show()
        stepFrames(5)
        fields().single().setText("new")
        tap("Save")

        assertEquals("new", server.posts[7L]!!.get("text").asString)
        // Still one post, so saving updated post 7 rather than adding another.
        assertEquals(1, server.posts.size)
    }

    @Test fun composerRestoredWithoutItsDraftOpensEmpty() {
        PostFragment.create().show()
        stepFrames(5)
        fields().single().setText("lost")
        // Emptying the in-memory drafts stands in for the process being killed behind the composer.
        (com.syrino.android.features.content.shared.data.DraftRepository::class.java.getDeclaredField("drafts").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // runCatching absorbs any error from the first frame after recreate; the new activity is
        // then read back from the application.
        main.recreate(); runCatching { stepFrames(1) }; stepFrames(); main = com.syrino.android.contexts.MBApplication.mainActivity!!
        // With no draft to restore from, the field opens empty.
        assertEquals("", fields().single().text.toString())
    }

    @Test fun pollIsPostedWithItsChoicesAndTitledByItsKind() {
        // A member who may create polls alone still has the poll's kind as its title.
        User.setCurrent(User().apply { createTypes = listOf("poll") })
        // A percentage poll draft; its title reads Percentage poll followed by the picker mark.
        PostFragment.create(DraftPoll().apply { pollType = "percentage" }).show()
        stepFrames(5)
        assertTrue(views(composer()!!.requireView()).any { it is TextView && it.text == "Percentage poll ▾" })
        // The choices are the poll's choice rows.
        assertEquals(listOf(R.id.choiceInput, R.id.choiceInput), fields().drop(1).map { it.id })
        // Field 0 is the title, followed by one field per choice.
        fields().let { it[0].setText("Best day?"); it[1].setText("Mon"); it[2].setText("Fri") }
        // Remade, the composer shows each choice from the draft, not the last one in each field.
        main.recreate(); runCatching { stepFrames(1) }; stepFrames(); main = com.syrino.android.contexts.MBApplication.mainActivity!!
        assertEquals(listOf("Mon", "Fri"), fields().drop(1).map { it.text.toString() })
        tap("Post")

        val poll = server.posts.values.single()
        assertEquals("poll", poll.get("type").asString)
        // The choices are posted in order, each as an object holding its text.
        assertEquals(listOf("Mon", "Fri"), poll.getAsJsonArray("choices").map { it.asJsonObject.get("text").asString })
        // Search finds it by its title.
        val search = com.syrino.android.features.search.screens.SearchFragment().also { com.syrino.android.app.navigation.FragmentNavigator.showFragment(it) }
        stepFrames(5)
        views(search.requireView()).filterIsInstance<EditText>().single().apply { setText("best"); onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) }
        stepFrames(5)
        assertTrue(views(search.requireView()).any { it is TextView && it.text.toString() == "Best day?" })
    }

    @Test fun aSpacesOwnRightsDecideItsComposerTitle() {
        User.setCurrent(User().apply { createTypes = listOf("tip", "poll", "event", "article") })
        // Space 77 allows only polls, although the user may create four kinds.
        server.spaces[77L] = com.google.gson.JsonParser.parseString("""{"id":77,"can_create":["poll"]}""").asJsonObject
        // Loads space 77 before the composer opens; the empty lambdas ignore both success and
        // failure.
        com.syrino.android.app.models.spaces.api.OwnableSpace.getOrFetch(com.syrino.android.app.navigation.FragmentNavigator.subscriptionHandler, 77, {}, {}); stepFrames(5)
        // A question tagged with space 77.
        PostFragment.create(DraftQuickPost().apply { isQuestion = true; addTag(Tag(77)) }).show()
        stepFrames(5)
        // The space allows no other kind to switch to, so the title opens no picker.
        assertTrue(views(composer()!!.requireView()).any { it is TextView && it.text == "Question" })
    }

    @Test fun theComposersTagOpensItsSpaceTheNetworkForAPostInNoSpace() {
        main.click("Create a post")
        // With no space on the post, the composer's tag shows the network's name.
        tap("Test Network")
        val page = main.supportFragmentManager.fragments.last() as com.syrino.android.features.spaces.SpacePageFragment
        // Its members button opens the members of the space the page was opened for.
        views(page.requireView()).first { it is TextView && it.text == "Members" }.performClick(); stepFrames(5)
        assertTrue(main.supportFragmentManager.fragments.last() is com.syrino.android.features.members.screens.SpaceMembersFragment)
    }

    @Test fun leavingAChangedQuickPostKeepsItsDraftForTheNextComposerUntilItIsPosted() {
        PostFragment.create().show()
        stepFrames(5)
        fields().single().setText("unfinished")
        main.onBackPressedDispatcher.onBackPressed()
        stepFrames(5)
        // Back on a changed post opens a dialog; its positive button, button1, keeps the draft.
        ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1)!!.performClick()
        stepFrames(5)
        assertEquals(null, composer())

        PostFragment.create().show()
        stepFrames(5)
        assertEquals("unfinished", fields().single().text.toString())
        // The draft is also stored in shared preferences, not only held in the field.
        assertEquals("unfinished", DraftQuickPost.recoverFromSharedPrefs(false)!!.text)
        // Once posted, the draft is gone.
        tap("Post")
        // Posting removes the stored draft.
        assertEquals(null, DraftQuickPost.recoverFromSharedPrefs(false))
    }

    @Test fun leavingAChangedEditNeitherSavesNorDropsTheNewPostsDraft() {
        DraftQuickPost().apply { text = "mine" }.saveToSharedPrefs()
        // On an edit of post 7, both answers are tried in turn, positive then negative; neither
        // may touch the new-post draft saved first.
        for (button in listOf(android.R.id.button1, android.R.id.button2)) {
            PostFragment.fromPostCard(QuickPostCard().apply { id = 7; text = "old" }).show()
            stepFrames(5)
            fields().single().setText("new")
            main.onBackPressedDispatcher.onBackPressed(); stepFrames(5)
            ShadowDialog.getLatestDialog().findViewById<Button>(button)!!.performClick(); stepFrames(5)
            assertEquals("mine", DraftQuickPost.recoverFromSharedPrefs(false)!!.text)
        }
    }

    @Test fun typingAMentionOffersMembersAndPutsThePickedName() {
        server.member(5).run { addProperty("first_name", "Ann"); addProperty("last_name", "Lee") }
        PostFragment.create().show()
        stepFrames(5)
        // The cursor goes to 7, the end of "Thanks ", and the @ typed there starts a mention.
        fields().single().run { setText("Thanks "); setSelection(7); text.append("@") }
        stepFrames(5)
        tap("@Ann Lee")
        // The picked member's full name replaces the @, followed by a space.
        assertEquals("Thanks @Ann Lee ", fields().single().text.toString())
    }

    @Test fun hostsNotifyAllAnswerIsSentWithThePost() {
        // Adds space 3 to the session's moderated list; refreshing the user loads it.
        server.sessions["s1"]!!.add("moderated_solme_bex_ids", com.google.gson.JsonArray().apply { add(3) })
        User.current().refresh({}, {}); stepFrames(5)
        val club = com.syrino.android.app.models.spaces.api.SolmeBex.from(com.google.gson.JsonParser.parseString("""{"id":3,"name":"Club"}"""))
        PostFragment.create(DraftQuickPost.createForSpace(club)).show()
        stepFrames(5)
        fields().single().setText("Meet up")
        tap("Post")
        // Posting in a space the user hosts asks whether to notify everyone, and the positive
        // button's yes is sent as notify_all.
        ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1)!!.performClick()
        stepFrames(5)
        assertTrue(server.posts.values.single().get("notify_all").asBoolean)
    }

    @Test fun pickingAMentionShowsThePollsAddChoiceAgain() {
        server.member(5).run { addProperty("first_name", "Ann"); addProperty("last_name", "Lee") }
        PostFragment.create(DraftPoll()).show()
        stepFrames(5)
        // An @ typed in the title field opens the mention list.
        fields()[0].text.append("@")
        stepFrames(5)
        tap("@Ann Lee")
        // After the pick, the Add a choice button is visible again.
        assertTrue(views(composer()!!.requireView()).any { it is Button && it.text == "Add a choice" && it.isShown })
    }

    @Test fun aSpinnerUpWhenTheScreenTurnsGivesWayToTheNextOne() {
        // A dark loading dialog is up when the activity is recreated.
        com.syrino.android.ui.dialogs.LoadingDialog.showDark()
        main.recreate(); runCatching { stepFrames(1) }; stepFrames(); main = com.syrino.android.contexts.MBApplication.mainActivity!!
        // After recreation that dialog is no longer showing, and a new one shows as usual.
        assertFalse(loading())
        com.syrino.android.ui.dialogs.LoadingDialog.showDark()
        assertTrue(loading())
    }

    @Test fun failedPostClosesTheLoadingDialogAndStays() {
        PostFragment.create().show()
        stepFrames(5)
        fields().single().setText("lost")
        // With the server stopped, the post request fails.
        server.stop()
        tap("Post")

        // The loading dialog is closed and the composer stays open.
        assertFalse(loading())
        assertTrue(composer() != null)
    }
}
