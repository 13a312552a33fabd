package app.deeplink

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.startActivity
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.app.navigation.deeplink.DeepLinkRouter
import com.syrino.android.data.models.User
import com.syrino.android.features.detail.comments.screens.CommentsFragment
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.profile.screens.ProfileFragment
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.ui.components.LegacyButtonModel
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val server = AppServer(0)
    private lateinit var activity: MainActivity

    @Before fun start() {
        useServer(server.url())
        activity = startMainActivity()
    }

    @After fun stop() { server.stop(); RxJavaPlugins.reset(); User.setCurrent(null) }

    private fun open(link: String) {
        // onNewIntent is protected, so it is called by reflection with a VIEW intent. This is the
        // path a link to the already running activity takes, and stepFrames then lets the routing
        // finish.
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))))
        stepFrames()
    }

    /** A launch link opens once the boot has signed the member in. */
    private fun signIn() {
        // Stores session s1 on the server and its token in the session preferences, which the boot
        // reads to sign in.
        server.sessions["s1"] = server.account("t", "Ann", true, true)
        RuntimeEnvironment.getApplication().getSharedPreferences("session", android.content.Context.MODE_PRIVATE).edit().putString("token", "s1").commit()
    }

    /**
     * Builds a space named Garden, registers it on the server under id and returns it, so it can
     * also be embedded elsewhere, for example as a post's tag.
     */
    private fun space(id: Long) = JsonObject().apply { addProperty("id", id); addProperty("name", "Garden") }.also { server.spaces[id] = it }

    @Test fun postEditLinkOpensTheArticleEditorForItsAuthor() {
        User.setCurrent(User().apply { id = 9 })
        server.posts[40L] = JsonObject().apply {
            addProperty("id", 40); add("creator", JsonObject().apply { addProperty("id", 9) }); add("tags", JsonArray().apply { add(space(31)) })
        }
        open("syrino://posts/40/edit?ref=mail")
        // Member 9 is the post's creator and space 31 is its tag, so the edit link becomes the
        // article editor URL under that space, with the ref query carried over unchanged.
        assertEquals(server.url().trimEnd('/') + "/spaces/31/articles/40/edit?ref=mail", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test fun postLinksOpenThePostOnlyWhenItIsFound() {
        server.posts[41L] = JsonObject().apply { addProperty("id", 41) }
        open("syrino://posts/41")
        assertTrue(activity.supportFragmentManager.fragments.last() is CommentsFragment)
        // Post 42 is not on the server. The post link and its comments link are both opened
        // through the router directly so their results can be read, and each must report failure.
        val missing = listOf("syrino://posts/42", "syrino://posts/42/comments").map { DeepLinkRouter.open(Uri.parse(it))!! }
        stepFrames()
        assertEquals(listOf(false, false), missing.map { it.succeeded })
    }

    @Test fun aLaunchLinkOpensOnceThoughTheScreenIsMadeAgain() {
        server.member(5)
        // A link from a browser or mail comes to the one running screen.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("syrino://members/5")).addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving the browsable intent shows that MainActivity takes such links in singleTask
        // mode, so they come to the one running instance.
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(listOf(MainActivity::class.java.name, android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK), listOf(handler.name, handler.launchMode))
        signIn()
        val launched = startActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("syrino://members/5")))
        // Recreating the launched activity hands it the same intent again. Any failure in the
        // first frame step is ignored, and a single back stack entry proves the member screen was
        // pushed once, not twice.
        launched.recreate(); runCatching { stepFrames(1) }; stepFrames()
        assertEquals(1, MBApplication.mainActivity!!.supportFragmentManager.backStackEntryCount)
    }

    @Test fun aLaunchLinkWaitsForTheBootToReadTheNetwork() {
        // With this flag on the network, the conversations link opens ConversationListFragment.
        // The class check below would fail if the link were routed before the boot had read the
        // network.
        server.network.add("feature_flags", JsonArray().apply { add("android_chat_compose_migration") })
        signIn()
        startActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("syrino://conversations")))
        stepFrames()
        assertEquals(com.syrino.android.features.chat.fragments.ConversationListFragment::class.java, MBApplication.mainActivity!!.supportFragmentManager.fragments.last().javaClass)
        // One that comes to the running screen during the boot waits the same way.
        com.syrino.android.app.models.spaces.api.Network.setCurrent(null)
        startActivity(MainActivity::class.java) { activity = it; open("syrino://conversations") }
        stepFrames()
        assertEquals(com.syrino.android.features.chat.fragments.ConversationListFragment::class.java, MBApplication.mainActivity!!.supportFragmentManager.fragments.last().javaClass)
        // One that brings its own session opens with the network that the session's member belongs to.
        com.syrino.android.app.models.spaces.api.Network.setCurrent(null)
        // No saved token is used here: the muat query names session m1, whose member's network the
        // link must open with.
        server.sessions["m1"] = server.account("t", "Ann", true, true)
        startActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("syrino://conversations?muat=m1")))
        stepFrames()
        assertEquals(com.syrino.android.features.chat.fragments.ConversationListFragment::class.java, MBApplication.mainActivity!!.supportFragmentManager.fragments.last().javaClass)
    }

    @Test fun memberLinkOpensTheirProfileWithoutTakingItsSourceForFollowers() {
        server.member(5).addProperty("first_name", "Ann")
        open("syrino://members/5")
        val profile = activity.supportFragmentManager.fragments.last() as ProfileFragment
        assertEquals(5L, profile.person.id)
        // A follower count of 0 shows that opening the profile from a link did not count the
        // link's source as a follower.
        assertEquals("0", (profile.followerCountButton!!.model as LegacyButtonModel).getTitle().get(profile.followerCountButton!!))
    }

    @Test fun memberChatLinkOpensTheirConversation() {
        server.member(5).addProperty("first_name", "Ann")
        // Conversation 51 lists member 5, so the member's chat link resolves to it, and its title
        // is checked.
        server.addConversation(51, "pair", "Ann", 0).add("member_ids", JsonArray().apply { add(5) })
        open("syrino://members/5/chat")
        assertEquals("Ann", (activity.supportFragmentManager.fragments.last() as BaseConversationDetailFragment).conversation.title)
    }

    @Test fun spaceSettingsLinkOpensThatSettingsPageAndSucceeds() {
        space(34)
        val link = DeepLinkRouter.open(Uri.parse("syrino://spaces/34/settings/members?tab=new"))!!
        stepFrames()
        // Space settings open on the web: the link's path and query are appended to the server
        // URL, and the link reports success.
        assertEquals(server.url().trimEnd('/') + "/spaces/34/settings/members?tab=new", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(true, link.succeeded)
    }

    @Test fun bundleLinkListsItsPlansTheSuggestedOneFirstAndKeepsItsTokenForBuying() {
        val year = """{"id":12,"amount":5000,"interval":"year"}"""
        // The plans are month 500, year 5000 and one_time 900, with the yearly plan suggested.
        // Amounts are in cents, so 500 reads $5.00. The expected text lists the name, then the
        // suggested plan first, then the rest in order, skipping the duplicate and showing no
        // interval for the one-time plan.
        server.bundles[3L] = com.google.gson.JsonParser.parseString("""{"id":3,"name":"Club","plans":[{"id":11,"amount":500,"interval":"month"},$year,{"id":13,"amount":900,"interval":"one_time"}],"suggested_plan":$year}""").asJsonObject
        open("syrino://bundles/3?bundle_token=gift")
        // The bundle_token query must be kept in DeepLinkContext for a later purchase.
        assertEquals("gift", com.syrino.android.app.navigation.deeplink.DeepLinkContext.getBundleTokenOrNull())
        assertEquals("Club\n$50.00 / year\n$5.00 / month\n$9.00", (activity.supportFragmentManager.fragments.last().requireView() as TextView).text)
    }

    @Test fun spaceSearchLinkSearchesItsTerm() {
        space(32)
        // Adds one searchable post for each space id, titled with that id, so the results show
        // which space each hit came from.
        listOf(32L, 33L).forEach { id -> server.searchables += JsonObject().apply { addProperty("type", "post"); addProperty("title", "roses of $id")
            addProperty("score", 1); addProperty("created_at", 1); add("space_tag", JsonObject().apply { addProperty("id", id) }) } }
        open("syrino://spaces/32/search?q=roses")
        val search = activity.supportFragmentManager.fragments.last() as SearchFragment
        assertEquals("roses", search.searchModel.query)
        // Only what is in space 32 is found.
        fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        assertTrue(texts(search.requireView()).let { "roses of 32" in it && "roses of 33" !in it })
    }
}
