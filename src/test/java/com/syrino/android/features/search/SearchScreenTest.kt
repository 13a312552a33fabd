/*
 * Robolectric tests for the search screen, run against a local AppServer holding a signed-in
 * session and searchable items. start saves the session token before launching the main activity,
 * seeds three garden results with different scores and times plus space 9, then opens search
 * through the Compose node described as Search. Tests type into the single EditText and send the
 * search action with query, read the rows from the last plain LinearLayout under a FrameLayout
 * through rows and section, and check what tapping each kind of result opens.
 */
package com.syrino.android.features.search

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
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
import com.syrino.android.R
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.features.chat.fragments.LegacyPairConversationDetailFragment
import com.syrino.android.features.members.screens.SpaceMembersFragment
import com.syrino.android.features.profile.screens.ProfileFragment
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.spaces.SpacePageFragment
import com.syrino.android.ui.dialogs.SmallDialog
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private val server = AppServer(0)
    private lateinit var activity: MainActivity

    @Before fun start() {
        useServer(server.url())
        val app = RuntimeEnvironment.getApplication()
        // Session s1 maps to an account, and its token is saved with commit, which writes before
        // returning, so the activity finds it at launch.
        server.sessions["s1"] = server.account("t", "Ann", true, true)
        app.getSharedPreferences("session", Context.MODE_PRIVATE).edit().putString("token", "s1").commit()
        // The first item is a space page in space 9 with the type badge Page, the other two are
        // posts. Scores 0.9, 0.5, 0.7 and times 1, 3, 2 make the top and newest orders differ.
        listOf(Triple("Garden club", 0.9, 1), Triple("Garden tips", 0.5, 3), Triple("Garden news", 0.7, 2)).forEachIndexed { i, (title, score, at) ->
            server.searchables += JsonObject().apply {
                addProperty("type", if (i == 0) "space_page" else "post"); addProperty("title", title)
                addProperty("score", score); addProperty("created_at", at)
                if (i == 0) add("space_tag", JsonObject().apply { addProperty("id", 9) })
                if (i == 0) add("tag_type", JsonObject().apply { addProperty("name", "Page") })
            }
        }
        server.spaces[9L] = JsonObject().apply { addProperty("name", "The Garden Club") }
        activity = startMainActivity()
        // The Search control is found by its content description and clicked through its nearest
        // ancestor with an OnClick action, as the described node need not hold the click itself.
        semanticsNodes(activity.window.decorView).first { it.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null } == listOf("Search") }
            .let { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config } }.config[SemanticsActions.OnClick].action!!.invoke()
        stepFrames(5)
    }

    @After fun stop() { server.stop(); RxJavaPlugins.reset() }

    /**
     * The same depth-first, parent-first walk as in the profile tests, starting from the window's
     * decor view by default.
     */
    private fun views(v: View = activity.window.decorView): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * The result section is the last view whose class is exactly LinearLayout and whose parent is
     * a FrameLayout. A row's text is its body TextView, or the row itself when it is a TextView,
     * as for hashtag rows and the More button.
     */
    private fun rows() = (views().filterIsInstance<ViewGroup>().last { it.javaClass == android.widget.LinearLayout::class.java && it.parent is android.widget.FrameLayout })
        .let { section -> (0 until section.childCount).map { (section.getChildAt(it).let { row -> row.findViewById<TextView>(R.id.body) ?: row as TextView }).text.toString() } }

    /**
     * The text is set and then the search editor action is sent, as pressing the search key would;
     * five frames let the results arrive.
     */
    private fun query(text: String) {
        val field = views().filterIsInstance<EditText>().single()
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        stepFrames(5)
    }

    @Test fun searchSortsAndOpensSpace() {
        query("garden")
        // The default Top order sorts by score: 0.9, 0.7, 0.5 gives club, news, tips.
        assertEquals(listOf("Garden club", "Garden news", "Garden tips"), rows())

        // The sort control is a TextView reading Top that is not a Button, which keeps out the
        // option buttons of the same name.
        views().filterIsInstance<TextView>().first { it.text == "Top" && it !is Button }.performClick()
        stepFrames(5)
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>().single()
        val options = views(dialog.dialog!!.window!!.decorView).filterIsInstance<Button>().filter { it.text in listOf("Top", "Newest", "Oldest") }
        // Only the current sort, Top, is bold among the options.
        assertEquals(listOf(Typeface.DEFAULT_BOLD, null, null), options.map { if (it.typeface == Typeface.DEFAULT_BOLD) it.typeface else null })
        options.first { it.text == "Newest" }.performClick()
        stepFrames(5)
        // Newest sorts by created_at descending: 3, 2, 1 gives tips, news, club.
        assertEquals(listOf("Garden tips", "Garden news", "Garden club"), rows())

        // After the resort the space page is the third row; it carries the Page badge from its
        // tag_type and opens space 9, stored as The Garden Club.
        val page = section()[2]
        assertEquals("Page", text(page, R.id.resultTypeBadge))
        page.performClick()
        stepFrames(5)
        val space = activity.supportFragmentManager.fragments.filterIsInstance<SpacePageFragment>().single()
        assertEquals("The Garden Club", ((space.view as ViewGroup).getChildAt(0) as TextView).text)
    }

    @Test fun resultsPastTheScreenAreReachedByScrolling() {
        // Twenty more matching posts with score 0.1 sort below the three seeded ones, so the last
        // row lies far past the screen.
        repeat(20) { i -> server.searchables += json("""{"type":"post","title":"Garden $i"}""").apply { addProperty("score", 0.1); addProperty("created_at", 10 + i) } }
        query("garden")
        val last = section().last()
        // Scrolls the nearest ScrollView around the row down by its content's height, after which
        // the row has a visible rect.
        generateSequence(last.parent) { it.parent }.filterIsInstance<android.widget.ScrollView>().first().run { scrollTo(0, getChildAt(0).height) }
        stepFrames(2)
        assertTrue(last.getGlobalVisibleRect(android.graphics.Rect()))
    }

    @Test fun returningShowsTheStartBeforeAnySearchAndTheQueryAndResultsAfterOne() {
        FragmentNavigator.showFragment(SettingsRootFragment())
        stepFrames(5)
        // Back builds the search screen's view again, over the start component it kept.
        activity.onBackPressedDispatcher.onBackPressed()
        stepFrames(5)
        // Before any search the screen shows its start text.
        assertTrue(views().filterIsInstance<TextView>().any { it.text == "Search for posts, members and spaces" })

        // After a search, leaving and coming back keeps the typed query and the results in their
        // Top order.
        query("garden")
        FragmentNavigator.showFragment(SettingsRootFragment()); stepFrames(5)
        activity.onBackPressedDispatcher.onBackPressed(); stepFrames(5)
        assertEquals("garden", views().filterIsInstance<EditText>().single().text.toString())
        assertEquals(listOf("Garden club", "Garden news", "Garden tips"), rows())
    }

    private fun json(text: String) = com.google.gson.JsonParser.parseString(text).asJsonObject

    /**
     * The same section rows reads, returned as its row views so tests can click them or read
     * fields by id.
     */
    private fun section() = views().filterIsInstance<ViewGroup>().last { it.javaClass == android.widget.LinearLayout::class.java && it.parent is android.widget.FrameLayout }
        .let { section -> (0 until section.childCount).map { section.getChildAt(it) } }

    /**
     * Gives a field's text only while it is VISIBLE, null otherwise; the !! fails the test if the
     * row has no view with that id.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test fun rowsShowEachKindAndOpenWhatTheyStandFor() {
        server.member(5).apply { addProperty("first_name", "Gus"); addProperty("last_name", "<i>Garden</i>"); addProperty("location", "Oslo") }
        // Scores 5 down to 1 keep these five in the listed order, so they destructure into member,
        // poll, post, event and space.
        listOf("""{"type":"member","title":"zz member","member_id":5}""",
            """{"type":"poll","title":"zz poll","poll":{"title":"Best <b>garden</b>?","poll_type":"list","tags":[{"name":"Growers","type":"space"}]}}""",
            """{"type":"post","title":"zz post","post":{"text":"Water <b>daily</b>","tags":[{"name":"Net","type":"network"},{"name":"Q","type":"Question"}]}}""",
            """{"type":"event_page","title":"zz fair","description":"Stalls","space_tag":{"id":9}}""",
            """{"type":"space","title":"zz space","space":{"id":9,"name":"Garden space"}}""")
            .forEachIndexed { i, item -> server.searchables += json(item).apply { addProperty("score", 5 - i); addProperty("created_at", i) } }
        server.spaces[9L]!!.addProperty("is_joined", true)
        query("zz")
        val (member, poll, post, event, space) = section()
        // The member row joins first and last name with the markup tags dropped, shows the
        // location as support text, and carries the Member badge.
        assertEquals(listOf("Gus Garden", "Oslo", "Member"), listOf(R.id.body, R.id.supportText, R.id.resultTypeBadge).map { text(member, it) })
        // The poll title loses its markup too, and its space tag gives the Growers badge.
        assertEquals(listOf("Best garden?", "Growers"), listOf(text(poll, R.id.body), text(poll, R.id.spaceNameBadge)))
        // The post's network tag gives no space badge, while its Question tag shows the question
        // icon.
        assertEquals(listOf("Water daily", null), listOf(text(post, R.id.description), text(post, R.id.spaceNameBadge)))
        assertEquals(View.VISIBLE, post.findViewById<View>(R.id.postQuestionIcon)!!.visibility)
        // The white icons are tinted to show on the white list.
        listOf(member.findViewById<android.widget.ImageView>(R.id.supportIcon)!!, post.findViewById(R.id.postQuestionIcon)!!)
            .forEach { assertEquals(0xFF5F6368.toInt(), it.imageTintList!!.defaultColor) }
        assertEquals(listOf("zz fair", "Stalls"), listOf(text(event, R.id.body), text(event, R.id.description)))
        // Space 9 has is_joined set on the server, so the space row shows Joined.
        assertEquals(listOf("Garden space", "Joined"), listOf(text(space, R.id.body), text(space, R.id.joinedBadge)))

        // Opening a member result closes search and shows the profile of member 5.
        member.performClick()
        stepFrames(5)
        assertEquals(0, activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().size)
        assertEquals(5L, activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().person.id)
    }

    @Test fun pollAndPostResultsOpenTheirPostInTheApp() {
        server.posts[44L] = json("""{"id":44}""")
        server.posts[45L] = json("""{"id":45}""")
        server.searchables += json("""{"type":"poll","title":"Best","score":2,"created_at":1,"poll":{"id":44,"title":"Best"}}""")
        server.searchables += json("""{"type":"post","title":"Best","score":1,"created_at":1,"post":{"id":45,"text":"Best"}}""")
        query("best")
        // Poll 44 and post 45 both exist on the server; each row opens the comments screen, and
        // back returns to the results before the next row is tried.
        section().forEach { row ->
            row.performClick()
            stepFrames(5)
            assertTrue(activity.supportFragmentManager.fragments.last() is com.syrino.android.features.detail.comments.screens.CommentsFragment)
            activity.onBackPressedDispatcher.onBackPressed(); stepFrames(5)
        }
    }

    @Test fun eventPageOpensItsSpaceAndSpaceMemberAChat() {
        // An event page opens the space its space_tag names, 9, showing the name stored for it.
        server.searchables += json("""{"type":"event_page","title":"Garden fair","score":1,"created_at":1,"space_tag":{"id":9}}""")
        query("fair")
        section().single().performClick()
        stepFrames(5)
        val space = activity.supportFragmentManager.fragments.filterIsInstance<SpacePageFragment>().single()
        assertEquals("The Garden Club", ((space.view as ViewGroup).getChildAt(0) as TextView).text)
    }

    @Test fun articleResultShowsItsKindTitleAndDescription() {
        // The tag_type name becomes the type badge, shown with the title and description.
        server.searchables += json("""{"type":"article","title":"Compost guide","description":"Start small","score":1,"created_at":1,"tag_type":{"name":"Article"}}""")
        query("compost")
        assertEquals(listOf("Article", "Compost guide", "Start small"), listOf(R.id.resultTypeBadge, R.id.body, R.id.description).map { text(section().single(), it) })
    }

    @Test fun spaceMemberResultOpensANewPairChat() {
        server.member(6).addProperty("first_name", "Gwen")
        // A member result with a space tag gets a badge naming that space, and opening it starts a
        // pair chat with member 6, titled by their first name.
        server.searchables += json("""{"type":"member","title":"Gwen","score":1,"created_at":1,"member_id":6,"space_tag":{"id":9,"name":"Growers"}}""")
        query("gwen")
        assertEquals("Member of Growers", text(section().single(), R.id.resultTypeBadge))
        section().single().performClick()
        stepFrames(5)
        val chat = activity.supportFragmentManager.fragments.filterIsInstance<LegacyPairConversationDetailFragment>().single()
        assertEquals(listOf(6L), chat.conversation.memberIds)
        assertEquals("Gwen", chat.conversation.title)
    }

    @Test fun segmentResultShowsItsFieldAndOpensItsMembers() {
        // This row is drawn with Compose, so it is read through semantics nodes rather than views.
        server.searchables += json("""{"type":"segment","title":"Gardeners","support_text":"Hobby","member_count":2,"score":1,"created_at":1,
            "segment":{"id":4,"name":"Gardeners","customFieldResponseType":"TEXT"}}""")
        query("gardeners")
        // Nodes are keyed by their joined text; for a repeated text the later node wins, and all
        // nodes without text share the null key.
        val texts = semanticsNodes(activity.window.decorView).associateBy { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() }
        assertTrue(texts.keys.containsAll(listOf("Hobby", "2 members")))
        // Clicks the Gardeners text through its nearest clickable ancestor; the members screen
        // then receives segment 4 as its secondary_space argument.
        generateSequence(texts.getValue("Gardeners")) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        stepFrames(5)
        val members = activity.supportFragmentManager.fragments.filterIsInstance<SpaceMembersFragment>().single()
        assertEquals(4L, (members.requireArguments().getSerializable("secondary_space") as Segment).id)
    }

    @Test fun hashtagSuggestionsPageUntilEmpty() {
        // Twelve tags against pages of ten: typing # alone lists tags 1 to 10 with More, More adds
        // 11 and 12 and still shows More, and the next More brings nothing, after which More is
        // gone.
        server.hashtags += (1..12).map { "tag$it" }
        views().filterIsInstance<EditText>().single().setText("#")
        stepFrames(5)
        assertEquals((1..10).map { "#tag$it" } + "More", rows())
        views().filterIsInstance<Button>().first { it.text == "More" }.performClick()
        stepFrames(5)
        assertEquals((1..12).map { "#tag$it" } + "More", rows())
        views().filterIsInstance<Button>().first { it.text == "More" }.performClick()
        stepFrames(5)
        assertEquals((1..12).map { "#tag$it" }, rows())
        // A picked tag is searched and stands in the field, so the search key searches it again.
        views().filterIsInstance<TextView>().first { it.text == "#tag3" }.performClick(); stepFrames(5)
        assertEquals("#tag3", views().filterIsInstance<EditText>().single().text.toString())
    }

    @Test fun backArrowClosesSearchAndFailedSearchShowsError() {
        // With the server stopped the search fails and an error dialog shows; it is dismissed
        // before the first IconView in the search view, the back arrow, is clicked.
        server.stop()
        query("garden")
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single().view!!.let { root ->
            views(root).filterIsInstance<com.syrino.android.ui.views.IconView>().first().performClick()
        }
        stepFrames(5)
        // The back arrow removes the search fragment.
        assertEquals(0, activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().size)
    }
}
