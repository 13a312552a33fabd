/*
 * Robolectric tests that sign Ann in against an AppServer seeded with spaces, start MainActivity,
 * open the Garden space (id 9) and then check what the shown screens render and what the server
 * records. Every test begins from Garden, opened by start(). The helpers walk the view tree of
 * FragmentNavigator.currentFragment, so each assertion reads whatever screen is current at that
 * moment. Taps, bus events and navigation commands are each followed by stepFrames, which lets
 * queued coroutines and layout run before the next check. The server's maps are both the input the
 * tests seed and the record they inspect after an action.
 */
package com.syrino.android.features.flexspaces

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToSpace
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.data.constants.ColumnWidth
import com.syrino.android.extensions.EventBus
import com.syrino.android.features.content.posts.moving.fragments.IxmeRelFragment
import com.syrino.android.features.flexspaces.api.SolmeBexCollectionDeletedEvent
import com.syrino.android.features.flexspaces.api.SpaceDeletedEvent
import com.syrino.android.features.flexspaces.api.SpaceUpdatedEvent
import com.syrino.android.features.flexspaces.fragments.SolmeBexCollectionFragment
import com.syrino.android.features.flexspaces.fragments.SolmeBexFragment
import com.syrino.android.features.invite.screens.InviteFragment
import com.syrino.android.features.live.screens.LiveAttendeesFragment
import com.syrino.android.features.quiz.realtime.QuizUpdatedEvent
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.features.spaces.SpacePageFragment
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.data.models.Tag
import com.syrino.android.ui.components.containers.HorizontalSplitContainerComponent
import com.syrino.android.ui.components.containers.HorizontalSplitContainerModel
import com.syrino.android.ui.dialogs.SmallDialog
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import androidx.lifecycle.lifecycleScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class FlexSpaceTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and maps; stop()
     * closes the server afterwards.
     */
    private val server = AppServer(0)
    /**
     * Set in start(); movePostToAnotherSpaceTellingItsMembers reassigns it after recreate(),
     * because the recreated activity is a new instance.
     */
    private lateinit var activity: MainActivity

    /**
     * Space 9 as the server returns it: two features, one post (40), collection 3, a course item
     * whose quiz has post_id 70, and live event 5. The quiz, move, collection and live tests
     * depend on these ids.
     */
    private val garden = """{"id": 9, "name": "Garden", "features": [{"name": "posts"}, {"name": "course"}],
        "posts": [{"id": 40, "name": "Tomatoes"}], "collection": {"id": 3, "name": "Outdoors"},
        "course_items": [{"title": "Soil quiz", "quiz": {"post_id": 70, "questions": ["Clay", "Sand"]}}], "live_event_id": 5}"""

    /**
     * Order matters here: the server URL, the seeded spaces and the session must all exist before
     * startMainActivity. The saved token s1 matches the session registered on the server, and only
     * after that is space 9 opened.
     */
    @Before fun start() {
        useServer(server.url())
        server.spaces[9L] = JsonParser.parseString(garden).asJsonObject
        // Space 11 carries only a name; plainSpaceStillOpensItsPage expects it to open as a
        // SpacePageFragment.
        server.spaces[11L] = JsonObject().apply { addProperty("name", "Kitchen") }
        server.sessions["s1"] = server.account("t", "Ann", true, true)
        // commit() writes synchronously, unlike apply(), so the token is stored before the
        // activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("token", "s1").commit()
        activity = startMainActivity()
        // The command is sent on the navigation bus from a coroutine, and stepFrames(5) then gives
        // it time to be handled and the space to render.
        MBApplication.scope.launch { MBApplication.navigationBus.send(NavigateToSpace(9, "space_page")) }
        stepFrames(5)
    }

    // The navigation bus outlives the test: this activity must stop taking its commands.
    @After fun stop() { server.stop(); RxJavaPlugins.reset(); activity.lifecycleScope.cancel() }

    /**
     * Depth-first list of a view and all its descendants, root first; a view that is not a
     * ViewGroup ends the recursion. The default root is the current fragment's view, so views
     * inside dialogs can only be reached by passing the dialog's decor view.
     */
    private fun views(v: View = top().requireView()): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * Throws if no fragment is current; the collection test reads currentFragment directly when it
     * expects null.
     */
    private fun top() = FragmentNavigator.currentFragment!!
    /**
     * Each view's own visibility is checked, not its parents'. A VISIBLE child under a GONE parent
     * is still listed, which is why the live-row check at the end of its test uses isShown.
     */
    private fun texts(v: View = top().requireView()) = views(v).filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    /**
     * Clicks the first TextView (Buttons count too, since Button extends TextView) whose text
     * equals label exactly. It throws NoSuchElementException if there is none, then steps frames
     * so the result of the click is shown.
     */
    private fun tap(label: String, root: View = top().requireView()) { views(root).filterIsInstance<TextView>().first { it.text == label }.performClick(); stepFrames(5) }
    /**
     * Sends the event on the EventBus from the application scope, then steps frames so that
     * subscribers can react.
     */
    private fun send(event: com.syrino.android.app.events.Event) { MBApplication.scope.launch { EventBus.send(event) }; stepFrames(5) }
    /**
     * Throws ClassCastException when the current screen is not the flex space.
     */
    private fun space() = top() as SolmeBexFragment

    /**
     * Features behave as tabs: choosing course replaces the posts list with the course items. The
     * quiz's Submit button is enabled only while an answer is ticked, and a QuizUpdatedEvent
     * closes the quiz only when its id matches the quiz's post_id, 70.
     */
    @Test fun flexSpaceOpensWithItsFeaturesAndQuizButtonFollowsAnswers() {
        assertTrue(texts().containsAll(listOf("Garden", "posts", "course", "Tomatoes")))
        space().selectFeature("course"); stepFrames(2)
        assertTrue("Soil quiz" in texts() && "Tomatoes" !in texts())
        tap("Soil quiz")
        val quiz = top() as QuizFragment
        // single() also asserts that exactly one Submit button exists.
        val submit = views().filterIsInstance<Button>().single { it.text == "Submit" }
        assertFalse(submit.isEnabled)
        views().filterIsInstance<CheckBox>().first().performClick()
        assertTrue(submit.isEnabled)
        // Unticking the only ticked answer disables Submit again.
        views().filterIsInstance<CheckBox>().first().performClick()
        assertFalse(submit.isEnabled)
        // A screen opened over the quiz and closed again: the quiz builds its view anew, Submit included.
        FragmentNavigator.showFragment(SettingsRootFragment()); stepFrames(2)
        activity.onBackPressedDispatcher.onBackPressed(); stepFrames(2)
        // === requires the same quiz fragment instance to be back, not a new one.
        assertTrue(top() === quiz && views().any { it is Button && it.text == "Submit" })
        // An update to another quiz leaves the screen; one to this quiz goes back to the space.
        send(QuizUpdatedEvent(71)); assertTrue(top() === quiz)
        send(QuizUpdatedEvent(70)); assertTrue(top() is SolmeBexFragment)
    }

    /**
     * The back arrow is the first IconView in the quiz view. With an answer ticked it asks in a
     * SmallDialog whose text names the quiz.
     */
    @Test fun quizBackArrowAsksBeforeLeavingTickedAnswers() {
        space().selectFeature("course"); stepFrames(2)
        tap("Soil quiz")
        val back = views().filterIsInstance<com.syrino.android.ui.views.IconView>().first()
        views().filterIsInstance<CheckBox>().first().performClick()
        // Each call presses back, finds the only SmallDialog, checks its prompt and taps label
        // inside the dialog's decor view, which is outside the fragment's view tree.
        fun answer(label: String) { back.performClick(); stepFrames(2)
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>().single().dialog!!.window!!.decorView
            assertTrue("Leave Soil quiz?" in texts(dialog))
            tap(label, dialog) }
        // No keeps the quiz open; Yes goes back to the space, which still lists the quiz.
        answer("No"); assertTrue(top() is QuizFragment)
        answer("Yes"); assertTrue(top() is SolmeBexFragment)
        assertTrue("Soil quiz" in texts())
        // With nothing ticked the arrow leaves at once.
        space().selectFeature("course"); stepFrames(2); tap("Soil quiz")
        views().filterIsInstance<com.syrino.android.ui.views.IconView>().first().performClick(); stepFrames(5)
        assertTrue(top() is SolmeBexFragment)
    }

    /**
     * Space 11 must open a SpacePageFragment showing its name; the fragment is looked up through
     * the fragment manager rather than through top().
     */
    @Test fun plainSpaceStillOpensItsPage() {
        MBApplication.scope.launch { MBApplication.navigationBus.send(NavigateToSpace(11, "space_page")) }
        stepFrames(5)
        assertTrue("Kitchen" in texts(activity.supportFragmentManager.fragments.filterIsInstance<SpacePageFragment>().single().requireView()))
    }

    /**
     * Before the background image loads, the image view holds a ColorDrawable, and it must be the
     * first leaf view in depth-first order.
     */
    @Test fun spaceBackgroundShowsThePlaceholderColourOverTheHeader() {
        server.spaces[12L] = JsonParser.parseString("""{"id": 12, "name": "Lake", "features": [{"name": "posts"}], "background_image_url": "http://localhost:1/lake.png"}""").asJsonObject
        MBApplication.scope.launch { MBApplication.navigationBus.send(NavigateToSpace(12, "space_page")) }
        stepFrames(5)
        val image = (top() as SolmeBexFragment).backgroundImageView
        // first { it !is ViewGroup } picks the earliest leaf in tree order, and === checks that
        // this leaf is the fragment's backgroundImageView.
        assertTrue(views().first { it !is ViewGroup } === image && image.drawable is android.graphics.drawable.ColorDrawable)
    }

    /**
     * The More menu lists the space name and Invite once empty texts are dropped. Invite opens
     * InviteFragment, and Create event starts an outside activity at the server's
     * /spaces/9/events/new.
     */
    @Test fun headerActionsAndCoverImage() {
        tap("More")
        val menu = activity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>().single()
        assertEquals(listOf("Garden", "Invite"), texts(menu.dialog!!.window!!.decorView).filter { it.isNotEmpty() })
        tap("Invite", menu.dialog!!.window!!.decorView)
        assertTrue(top() is InviteFragment)
        // Going back returns to the space, so the next tap finds Create event.
        FragmentNavigator.handleBackPressed(); stepFrames(5)
        tap("Create event")
        val started = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        // trimEnd keeps the expected URI from holding a doubled slash when url() ends with one.
        assertEquals(server.url().trimEnd('/') + "/spaces/9/events/new", started.data.toString())
    }

    /**
     * Write an article starts an outside activity at the server's article composer for space 9.
     * Poll opens PostFragment with a list poll draft owned by space 9.
     */
    @Test fun createMenuOpensTheComposerInTheSpace() {
        val garden = space()
        tap("Write an article")
        assertEquals(server.url().trimEnd('/') + "/spaces/9/articles/new", org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.data.toString())
        tap("Poll")
        val draft = activity.supportFragmentManager.fragments.filterIsInstance<com.syrino.android.features.feed.screens.PostFragment>().single().currentDraft as com.syrino.android.features.content.shared.data.DraftPoll
        // Pairing the two values checks the poll type and the owning space id in one assertion.
        assertEquals("list" to 9L, draft.pollType to draft.owningSpaceTag.id)
        // The composer's space tag opens the space's feed.
        tap("Garden", activity.supportFragmentManager.fragments.filterIsInstance<com.syrino.android.features.feed.screens.PostFragment>().single().tagComponent.rootView)
        // Tapping the tag must add a SolmeBexFragment that is a different instance from the Garden
        // captured at the start.
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<SolmeBexFragment>().any { it !== garden })
    }

    @Test fun aPollPostedInTheSpaceIsListedThereAndItsAuthorMayEditIt() {
        tap("Poll")
        val composer = activity.supportFragmentManager.fragments.filterIsInstance<com.syrino.android.features.feed.screens.PostFragment>().single()
        // EditTexts in tree order: the question first, then the two options.
        views(composer.requireView()).filterIsInstance<EditText>().let { it[0].setText("Best day?"); it[1].setText("Mon"); it[2].setText("Fri") }
        tap("Post", composer.requireView())
        assertTrue(top() is SolmeBexFragment && "Best day?" in texts())
        // Its edit link opens the editor: the post is the signed-in member's.
        val id = server.posts.keys.single()
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.content.Intent::class.java,
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("syrino://posts/$id/edit"))))
        stepFrames(5)
        // The editor URI sits under space 9, the space the poll was posted in.
        assertEquals(server.url().trimEnd('/') + "/spaces/9/articles/$id/edit", org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.dataString)
    }

    /**
     * Join must set is_joined on the server's copy of space 9, show a Joined toast and remove the
     * Join button.
     */
    @Test fun joiningTheSpaceHidesTheJoinButton() {
        tap("Join")
        assertTrue(server.spaces[9L]!!["is_joined"].asBoolean)
        assertEquals("Joined", ShadowToast.getTextOfLatestToast())
        assertFalse("Join" in texts())
    }

    /**
     * Tapping a post opens the move screen, which lists the spaces. The activity is recreated
     * midway, then the list is filtered with kit and the dialog is confirmed. The server must
     * record space_id 11 with notify true, and afterwards the post is found under space 11.
     */
    @Test fun movePostToAnotherSpaceTellingItsMembers() {
        // The move body carries space 11's id, which start() did not seed.
        server.spaces[11L]!!.addProperty("id", 11)
        // Post 40 is created by Ann and tagged with space 9, so it belongs to Garden before the
        // move.
        server.posts[40L] = JsonObject().apply { addProperty("id", 40); addProperty("text", "Tomatoes"); add("creator", server.sessions["s1"]); add("tags", com.google.gson.JsonArray().apply { add(server.spaces[9L]) }) }
        // Search entry for the post, tied to space 9; the search in space 11 later expects to find
        // it.
        server.searchables += JsonObject().apply { addProperty("type", "post"); addProperty("title", "Tomatoes"); add("post", server.posts[40L]); add("space_tag", JsonObject().apply { addProperty("id", 9) }) }
        tap("Tomatoes")
        assertTrue(top() is IxmeRelFragment)
        assertEquals(listOf("Move post", "Garden", "Kitchen"), texts().filter { it.isNotEmpty() })
        // Made again (a rotation) before the move.
        activity.recreate(); runCatching { stepFrames(1) }; stepFrames(); activity = MBApplication.mainActivity!!
        views().filterIsInstance<EditText>().single().setText("kit"); stepFrames(2)
        tap("Kitchen")
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>().single()
        tap("Move and notify members", dialog.dialog!!.window!!.decorView)
        // Comparing the JSON text checks both fields and their order exactly.
        assertEquals("""{"space_id":11,"notify":true}""", server.movedPosts[40L].toString())
        assertEquals("Post moved", ShadowToast.getTextOfLatestToast())
        assertTrue(top() is SolmeBexFragment)
        // The extra frames give the space time to reload its posts before Tomatoes is checked as
        // gone.
        stepFrames(5)
        assertFalse("Tomatoes" in texts())
        // The moved post is then in its new space: a search there finds it, and its edit link opens it there.
        val search = com.syrino.android.features.search.screens.SearchFragment.create(11, "Tomatoes").also { FragmentNavigator.showFragment(it) }; stepFrames(5)
        assertTrue(views(search.requireView()).any { it is TextView && it !is EditText && it.text == "Tomatoes" })
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.content.Intent::class.java,
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("syrino://posts/40/edit"))))
        stepFrames(5)
        // The edit link for post 40 now resolves to space 11.
        assertEquals(server.url().trimEnd('/') + "/spaces/11/articles/40/edit", org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.dataString)
    }

    /**
     * A live object whose parent_tag is space 9 adds a Live now row with its member_count.
     * Attendees come in pages of ten: 12 attendees give pages of 10 and 2, and a third, empty page
     * removes Load more.
     */
    @Test fun liveEventRowFollowsUpdatesAndAttendeesArePaged() {
        server.spaces[9L]!!.add("live", JsonParser.parseString("""{"parent_tag": {"id": 9}, "member_count": 3}"""))
        // Opening the space again makes it read the server's copy, which now includes the live
        // data.
        MBApplication.scope.launch { MBApplication.navigationBus.send(NavigateToSpace(9, "space_page")) }; stepFrames(5)
        assertTrue("Live now: 3 members" in texts())
        server.liveAttendees[5L] = (1..12).map { JsonObject().apply { addProperty("id", it); addProperty("name", "Guest $it") } }
        // The attendee list is taken from server.liveAttendees under 5, Garden's live_event_id.
        space().liveItem.rootView.performClick(); stepFrames(5)
        assertTrue(top() is LiveAttendeesFragment)
        assertEquals(10, views().count { it is CheckBox })
        // Back from a screen shown above keeps the page and the ticks, and fetches nothing by itself.
        views().filterIsInstance<CheckBox>().first().performClick()
        FragmentNavigator.showFragment(SettingsRootFragment()); stepFrames(2)
        activity.onBackPressedDispatcher.onBackPressed(); stepFrames(5)
        // The first box is still ticked and the second was never ticked, so the ticks survived the
        // screen shown above.
        assertEquals(listOf(true, false), views().filterIsInstance<CheckBox>().take(2).map { it.isChecked })
        assertEquals(10, views().count { it is CheckBox })
        tap("Load more")
        // The second page adds the last two attendees: 10 + 2 = 12.
        assertEquals(12, views().count { it is CheckBox })
        // The third page is empty: paging stops and the button goes.
        tap("Load more")
        assertFalse("Load more" in texts())
        // The event ended: the space read again shows no live row.
        activity.onBackPressedDispatcher.onBackPressed(); stepFrames(2)
        server.spaces[9L]!!.remove("live")
        // refresh() reads space 9 again, now without live; isShown also catches a row hidden
        // through its parent.
        space().refresh(); stepFrames(5)
        assertFalse(views().any { it is TextView && it.isShown && it.text.startsWith("Live now") })
    }

    /**
     * With the server stopped, the Load more request fails. The page stays at 1 and hasNext stays
     * true, so a later tap asks for the same page again.
     */
    @Test fun failedAttendeePageIsFetchedAgain() {
        server.spaces[9L]!!.add("live", JsonParser.parseString("""{"parent_tag": {"id": 9}, "member_count": 1}"""))
        space().refresh(); stepFrames(5)
        server.liveAttendees[5L] = (1..12).map { JsonObject().apply { addProperty("id", it); addProperty("name", "Guest $it") } }
        space().liveItem.rootView.performClick(); stepFrames(5)
        val attendees = (top() as LiveAttendeesFragment).attendees
        server.stop()
        tap("Load more")
        assertEquals(1, attendees.page)
        assertTrue(attendees.hasNext)
    }

    /**
     * Detaching and reattaching the space fragment builds its view again. With an activity
     * indicator on space 9, the space must show the server's new name and animate its title.
     */
    @Test fun newActivityInTheSpaceReloadsIt() {
        server.spaces[9L]!!.addProperty("name", "Garden club")
        server.indicators += JsonObject().apply { addProperty("space_id", 9); addProperty("has_any_activity", true) }
        activity.supportFragmentManager.beginTransaction().detach(space()).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(space()).commitNow(); stepFrames(5)
        assertTrue("Garden club" in texts())
        assertTrue(space().titleComponent.title.animation != null)
    }

    /**
     * Collection 3 is opened from Garden's collection link and lists its spaces. Tapping Garden
     * loads the full space from the server. Space events then rename space 12 and remove spaces
     * until an empty message shows. Deleting collection 4 leaves the screen alone, while deleting
     * collection 3 shows a toast and leaves no current fragment.
     */
    @Test fun collectionFollowsSpaceEventsAndLeavesWhenDeleted() {
        server.collections[3L] = JsonParser.parseString("""{"id": 3, "name": "Outdoors", "description": "Out and about",
            "spaces": [{"id": 9, "name": "Garden", "features": []}, {"id": 12, "name": "Hiking", "features": []}]}""").asJsonObject
        tap("Outdoors")
        assertTrue(top() is SolmeBexCollectionFragment)
        assertEquals(listOf("Outdoors", "Out and about", "Garden", "Hiking"), texts().filter { it.isNotEmpty() })
        // A space opens as the server holds it now, not as the collection's short copy.
        tap("Garden")
        assertTrue(top() is SolmeBexFragment && "Tomatoes" in texts())
        activity.onBackPressedDispatcher.onBackPressed(); stepFrames(2)
        send(SpaceUpdatedEvent(SolmeBex(12, "Hill walks")))
        send(SpaceDeletedEvent(9))
        assertEquals(listOf("Outdoors", "Out and about", "Hill walks"), texts().filter { it.isNotEmpty() })
        send(SpaceDeletedEvent(12))
        assertTrue("No spaces in Outdoors yet" in texts())
        send(SolmeBexCollectionDeletedEvent(Tag(4)))
        assertTrue(top() is SolmeBexCollectionFragment)
        send(SolmeBexCollectionDeletedEvent(Tag(3)))
        assertEquals("This collection has been deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(null, FragmentNavigator.currentFragment)
    }

    /**
     * WIDE_CENTER gives weights 1, 2 and 1, so the centre column takes 2/4, half the width, and
     * each side column a quarter.
     */
    @Test fun splitColumnsShareTheWidthByTheirWeight() {
        val component = HorizontalSplitContainerComponent(HorizontalSplitContainerModel(View(activity), View(activity), View(activity), ColumnWidth.WIDE_CENTER))
        val weights = with(component.binding) { listOf(leftComponentContainer, centerComponentContainer, rightComponentContainer) }
            .map { (it.layoutParams as ConstraintLayout.LayoutParams).horizontalWeight }
        assertEquals(listOf(1f, 2f, 1f), weights)
    }
}
