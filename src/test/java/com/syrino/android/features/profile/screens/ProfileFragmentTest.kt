/*
 * Robolectric tests for the member profile screen, run against a local AppServer whose data each
 * test fills before showing ProfileFragment. start points the app at the server before the main
 * activity is launched, then sets the current user to id 1, so a Person with id 1 is treated as
 * one's own profile. stop stops the server, resets RxJava hooks and clears the current user. Each
 * test walks the view tree with views, taps buttons by label with tap, and steps frames so loads
 * and navigation settle before checking the views, the server's records or FragmentNavigator's
 * current fragment.
 */
package com.syrino.android.features.profile.screens

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.features.detail.comments.screens.CommentsFragment
import com.syrino.android.features.members.screens.GeneralMembersListFragment
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own server and data
     * added in one test does not reach another.
     */
    private val server = AppServer(0)
    private lateinit var activity: MainActivity

    /**
     * useServer has to run before startMainActivity so the activity is launched already pointing
     * at server.url(); the current user with id 1 is set once the activity is up.
     */
    @Before fun start() {
        useServer(server.url())
        activity = startMainActivity()
        User.setCurrent(User().apply { id = 1 })
    }

    /**
     * Undoes start: the server is stopped, any RxJava plugin hooks are cleared, and no current
     * user is left for the next test.
     */
    @After fun stop() { server.stop(); RxJavaPlugins.reset(); User.setCurrent(null) }

    /**
     * Lists a view and all its descendants depth-first, parent before children and children in
     * index order; a non-ViewGroup yields just itself. Tests rely on this order, e.g. the first
     * two Buttons being the follower count and the follow button.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    private fun buttons(v: View) = views(v).filterIsInstance<Button>()

    /**
     * Clicks the first Button in tree order whose text equals label, then steps five frames; first
     * throws when no such button exists, which fails the test.
     */
    private fun tap(root: View, label: String) { buttons(root).first { it.text == label }.performClick(); stepFrames(5) }

    /**
     * The follower count starts at the 12 given to create; following makes it 13 and relabels the
     * button Following, and unfollowing brings back 12 and Follow.
     */
    @Test fun followThenUnfollowUpdatesButtonAndCount() {
        // The first_name put on server.profile is the name the followers list is expected to show
        // once the follow is made.
        server.profile.addProperty("first_name", "Ada")
        val fragment = ProfileFragment.create(Person(5, "Ann", false, false), 12).apply { show() }
        stepFrames(5)
        tap(fragment.requireView(), "Follow")
        // Checks that the follow reached the server and not just the button: member 5's record now
        // has is_following true.
        assertTrue(server.member(5)["is_following"].asBoolean)
        assertEquals(listOf("13", "Following"), buttons(fragment.requireView()).map { it.text.toString() }.take(2))
        // The new follower is listed under their name.
        tap(fragment.requireView(), "13")
        assertTrue(views(FragmentNavigator.currentFragment!!.requireView()).any { it is TextView && it.text == "Ada" })
        // Coming back from the followers list must leave the count and the label as the follow
        // left them.
        FragmentNavigator.handleBackPressed(); stepFrames(5)
        assertEquals(listOf("13", "Following"), buttons(fragment.requireView()).map { it.text.toString() }.take(2))
        tap(fragment.requireView(), "Following")
        assertFalse(server.member(5)["is_following"].asBoolean)
        assertEquals(listOf("12", "Follow"), buttons(fragment.requireView()).map { it.text.toString() }.take(2))
        // With the server stopped the follow request fails: the count stays 12, the button keeps
        // Follow, is enabled again, and no dialog is shown.
        server.stop()
        tap(fragment.requireView(), "Follow")
        assertEquals(listOf("12", "Follow"), buttons(fragment.requireView()).map { it.text.toString() }.take(2))
        assertTrue(buttons(fragment.requireView())[1].isEnabled)
        assertNull(ShadowDialog.getLatestDialog())
    }

    /**
     * Opened by id alone, the screen reads member 7 from the server, whose first_name and
     * is_following true give the name Cy and the Following label on the second button.
     */
    @Test fun profileByIdShowsTheMembersNameAndFollowState() {
        server.member(7).apply { addProperty("first_name", "Cy"); addProperty("is_following", true) }
        val profile = ProfileFragment.createForUser(7).apply { show() }
        stepFrames(5)
        assertTrue(views(profile.requireView()).any { it is TextView && it.text == "Cy" })
        assertEquals("Following", buttons(profile.requireView())[1].text.toString())
        // Cy has no location, so no blank line stands for one.
        assertFalse(views(profile.requireView()).any { it is TextView && it !is Button && it.text.isBlank() })
    }

    @Test fun memberEventsPageInTensAndSayWhenThereAreNone() {
        // Twelve events against a page of ten: the first load holds Talk 1 to 10, and scrolling to
        // position 10 fetches the other two, for 12 items ending at Talk 12.
        server.memberEvents[5] = (1..12).map { JsonObject().apply { addProperty("index", "$it"); addProperty("title", "Talk $it") } }
        val profile = ProfileFragment.create(Person(5, "Ann", false, false), 0).apply { show() }
        stepFrames(5)
        tap(profile.requireView(), "Events")
        // single fails if the Events tap added no MemberEventsListFragment or more than one.
        val events = activity.supportFragmentManager.fragments.filterIsInstance<MemberEventsListFragment>().single()
        assertEquals((1..10).map { "Talk $it" }, events.eventsAdapter.items.map { it.data.title })
        views(events.requireView()).filterIsInstance<RecyclerView>().single().scrollToPosition(10)
        stepFrames(5)
        assertEquals(12, events.eventsAdapter.itemCount)
        assertEquals("Talk 12", events.eventsAdapter.items.last().data.title)
        assertEquals(View.GONE, events.mEmptyListText.visibility)

        // Member 6 has no events on the server, so the empty list text is shown instead.
        val none = MemberEventsListFragment.create(Person(6, "Bo", false, false)).apply { show() }
        stepFrames(5)
        assertEquals(View.VISIBLE, none.mEmptyListText.visibility)
    }

    @Test fun tappingAMemberEventOpensItsPage() {
        server.memberEvents[5] = mutableListOf(JsonObject().apply { addProperty("index", "1"); addProperty("title", "Talk"); addProperty("permalink", "https://e.test/1")
            addProperty("starts_at", "2031-03-01T12:00:00Z") })
        tap(ProfileFragment.create(Person(5, "Ann", false, false), 0).apply { show(); stepFrames(5) }.requireView(), "Events")
        val events = activity.supportFragmentManager.fragments.filterIsInstance<MemberEventsListFragment>().single()
        // Its start shows as a date, not as the server's time.
        assertTrue(views(events.requireView()).filterIsInstance<android.widget.TextView>().any { it.text == "Sat, Mar 1, 2031" })
        // The first view with a click listener in row 0 opens the event's permalink, which the
        // started intent carries as its data.
        views(views(events.requireView()).filterIsInstance<RecyclerView>().single().getChildAt(0)).first { it.hasOnClickListeners() }.performClick()
        assertEquals("https://e.test/1", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test fun anotherMembersProfileLeadsToChatFollowedMembersAvatarAndPosts() {
        server.member(5).addProperty("avatar_url", "http://localhost:1/ann.png")
        server.searchables.add(com.google.gson.JsonParser.parseString(
            """{"type": "post", "title": "Ann on soil", "created_at": 1, "score": 1, "post": {"id": 40, "creator": {"id": 5}}}""").asJsonObject)
        // Posts are the member's by their author, whatever their titles say.
        server.searchables.add(com.google.gson.JsonParser.parseString(
            """{"type": "post", "title": "Bob on Ann", "created_at": 2, "score": 1, "post": {"id": 41, "creator": {"id": 6}}}""").asJsonObject)
        val profile = ProfileFragment.create(Person(5, "Ann", false, false), 0).apply { show() }
        stepFrames(5)
        // top reads FragmentNavigator.currentFragment anew on each call, so it gives the screen
        // shown most recently.
        fun top() = FragmentNavigator.currentFragment
        tap(profile.requireView(), "Start chat")
        // Start chat opens a conversation with Ann alone: its member ids are just 5.
        assertEquals(listOf(5L), (top() as com.syrino.android.features.chat.fragments.BaseConversationDetailFragment).conversation.memberIds)
        FragmentNavigator.handleBackPressed(); stepFrames(5)
        tap(profile.requireView(), "Followed members")
        assertTrue(top() is GeneralMembersListFragment)
        // Back after each opened screen returns to the profile, so the next tap finds its buttons
        // in the profile's view.
        FragmentNavigator.handleBackPressed(); stepFrames(5)
        // The large image closes itself when its load fails, so the dialog is checked as shown.
        views(profile.requireView()).filterIsInstance<ImageView>().single().performClick(); stepFrames(1)
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.close_button) != null)
        // Of the two searchable posts only post 40, whose creator is member 5, may be listed;
        // tapping its title opens its comments.
        tap(profile.requireView(), "Posts")
        assertTrue(views(top()!!.requireView()).filterIsInstance<TextView>().none { it.text == "Bob on Ann" })
        views(top()!!.requireView()).filterIsInstance<TextView>().single { it.text == "Ann on soil" }.performClick(); stepFrames(5)
        assertTrue(top() is CommentsFragment)
    }

    @Test fun hidingAFeedPostFromItsMenuTakesItOffTheFeed() {
        server.searchables.add(com.google.gson.JsonParser.parseString(
            """{"type": "post", "title": "Ann on soil", "created_at": 1, "score": 1, "post": {"id": 40, "creator": {"id": 5}}}""").asJsonObject)
        val profile = ProfileFragment.create(Person(5, "Ann", false, false), 0).apply { show(); stepFrames(5) }
        tap(profile.requireView(), "Posts")
        val feed = FragmentNavigator.currentFragment!!.requireView()
        // A long press on the post's title opens its menu; choosing Offensive records "offensive"
        // for post 40 on the server and takes the row out of the feed at once.
        views(feed).filterIsInstance<TextView>().single { it.text == "Ann on soil" }.performLongClick(); stepFrames(2)
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "Offensive")
        assertEquals("offensive", server.hiddenPosts[40L])
        assertTrue(views(feed).filterIsInstance<TextView>().none { it.text == "Ann on soil" })
        // Read again, the member's posts leave it out too.
        FragmentNavigator.handleBackPressed(); stepFrames(5)
        tap(profile.requireView(), "Posts")
        assertTrue(views(FragmentNavigator.currentFragment!!.requireView()).filterIsInstance<TextView>().none { it.text == "Ann on soil" })
    }

    @Test fun ownLocationOpensItsEditingAndAMemberWithoutPostsSaysSo() {
        server.profile.addProperty("location", "Oslo")
        // Person id 1 matches the current user set in start, so this is the user's own profile,
        // and its location Oslo, read from server.profile, opens the editing screen.
        val own = ProfileFragment.create(Person(1, "Me", false, false), 0).apply { show() }
        stepFrames(5)
        views(own.requireView()).filterIsInstance<TextView>().single { it.text == "Oslo" }.performClick(); stepFrames(5)
        assertTrue(FragmentNavigator.currentFragment is ProfileEditFragment)
        // Member 6 has no searchable posts, so the feed shows its empty text.
        tap(ProfileFragment.create(Person(6, "Bo", false, false), 0).apply { show(); stepFrames(5) }.requireView(), "Posts")
        val feed = FragmentNavigator.currentFragment!!
        assertTrue(views(feed.requireView()).filterIsInstance<TextView>().any { it.text == "No posts yet" })
        // A screen opened over the feed and closed again: the feed builds its view anew, empty state included.
        FragmentNavigator.showFragment(com.syrino.android.features.settings.fragments.SettingsRootFragment()); stepFrames(5)
        activity.onBackPressedDispatcher.onBackPressed(); stepFrames(5)
        assertTrue(views(feed.requireView()).filterIsInstance<TextView>().any { it.text == "No posts yet" })
    }
}
