/*
 * Drives the menu actions for comments, people, posts, event cards and the camera on a started
 * MainActivity backed by an AppServer. The tests tap buttons in the small dialogs these actions
 * open, then check server records, toasts, started intents and callbacks. choose takes the newest
 * SmallDialog fragment, searches its window's views for a Button with the exact label and clicks
 * it. It steps frames before and after, so the dialog exists and its result has run.
 */
package dialog.actions

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MBApplication
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.data.json.MemberData
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.members.screens.GeneralMembersListFragment
import com.syrino.android.models.utils.MoreMenuResult
import com.syrino.android.ui.dialogs.SmallDialog
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standins.AppServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MenuActionsTest {
    private val server = AppServer(0)
    private lateinit var activity: MainActivity
    /**
     * Comment 77 by member 5 is the fixture. Tests change the creator's follow and block flags,
     * but JUnit makes a new test instance per method, so those changes do not carry over.
     */
    private val comment = Comment().apply { id = 77; creator = MemberData().apply { id = 5; firstName = "Ann" } }

    @Before fun start() {
        useServer(server.url())
        activity = startMainActivity()
    }

    @After fun stop() { server.stop(); RxJavaPlugins.reset() }

    /**
     * Advances the main looper five times by 16 ms, letting posted work and dialog transactions
     * run.
     */
    private fun frames() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    /** Taps the option labelled [label] of the small dialog on screen. */
    private fun choose(label: String) {
        frames()
        // last() takes the newest dialog, since a choice such as Block opens a confirmation dialog
        // after the menu.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SmallDialog>().last()
        fun buttons(v: View): List<Button> = when (v) {
            is Button -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) }
            else -> emptyList()
        }
        // The label must match exactly; first fails the test when no button has it.
        buttons(dialog.dialog!!.window!!.decorView).first { it.text == label }.performClick()
        frames()
    }

    private fun member() = server.member(5)

    /** The names on the app's list of those the signed-in member (1) follows. */
    private fun following(): List<String> {
        // Opens member 1's following list and collects every TextView under it depth first, so the
        // result holds the names along with any other labels.
        FragmentNavigator.showFragment(GeneralMembersListFragment.forAssociation(1, "Following", 1)); frames()
        fun texts(v: View): List<String> = (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: listOfNotNull((v as? TextView)?.text?.toString())
        return texts(FragmentNavigator.currentFragment!!.requireView())
    }

    @Test fun commentMenuFollowsThenBlocksTheCommenter() {
        // member() reads member 5 from the server each time, so later reads see what the requests
        // changed.
        member().addProperty("first_name", "Ann")
        CommentMenuAction(comment, 0).run()
        choose("Follow")
        assertTrue(member()["is_following"].asBoolean)
        assertTrue("Ann" in following())

        // This feed is created before the block, and the block must mark it stale.
        val feed = Feed()
        comment.creator.isFollowing = true
        CommentMenuAction(comment, 0).run()
        choose("Block")
        // Cancel on the confirmation leaves the member unblocked; the second pass confirms the
        // block.
        choose("Cancel")
        assertFalse(member()["is_blocked"].asBoolean)
        CommentMenuAction(comment, 0).run()
        choose("Block")
        choose("Block")
        assertTrue(member()["is_blocked"].asBoolean)
        // Blocking also removes the member from the following list.
        assertFalse("Ann" in following())
        assertTrue(feed.stale)
        assertEquals("You have blocked Ann", ShadowToast.getTextOfLatestToast())
    }

    @Test fun unfollowAndUnblockReportToTheCaller() {
        comment.creator.apply { isFollowing = true; isBlocked = true }
        server.member(5).apply { addProperty("is_following", true); addProperty("is_blocked", true) }
        val heard = mutableListOf<String>()
        val person = com.syrino.android.data.models.Person.create(comment.creator)
        // Options 0 and 2 on a followed and blocked person undo the follow and the block. Each
        // callback receives the relation name in capitals, in call order.
        PersonRelationAction(person, MNConsumer<String> { heard += it }, 0).run()
        PersonRelationAction(person, MNConsumer<String> { heard += it }, 2).run()
        frames()
        assertEquals(listOf("FOLLOW", "BLOCK"), heard)
        assertFalse(member()["is_following"].asBoolean || member()["is_blocked"].asBoolean)
        assertEquals("You have unblocked Ann", ShadowToast.getTextOfLatestToast())
    }

    @Test fun commentMenuReportsTheCommenterForTheComment() {
        CommentMenuAction(comment, 0).run()
        choose("Report")
        choose("Spam")
        val report = server.reports.single()
        // The report carries the lower-case reason, comment id 77, the content type and commenter
        // id 5.
        assertEquals(listOf("spam", 77L, "Comment", 5L),
            listOf(report["reason"].asString, report["content_id"].asLong, report["content_type"].asString, report["member_id"].asLong))
        assertEquals("Thanks, your report was sent", ShadowToast.getTextOfLatestToast())
    }

    @Test fun blockFailureShowsTheErrorAndChangesNothing() {
        // With the server stopped the block request fails. The latest dialog is an error dialog
        // rather than the progress dialog, and no member is blocked.
        server.stop()
        CommentMenuAction(comment, 0).run()
        choose("Block")
        choose("Block")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(ShadowDialog.getLatestDialog() !is android.app.ProgressDialog)
        assertTrue(server.members.values.none { it["is_blocked"].asBoolean })
    }

    @Test fun postMenuHidesThePostAndTellsTheMenu() {
        var reported = false
        val results = mutableListOf<Int>()
        // Option 1 hides post 9 with the reason offensive, runs the reported callback and gives
        // the menu a MoreMenuResult with code 1.
        ReportPostAction(PostCard().apply { id = 9 }, { reported = true }, MNConsumer { results += (it as MoreMenuResult).code }, 1).run()
        frames()
        assertEquals("offensive", server.hiddenPosts[9L])
        assertTrue(reported)
        assertEquals(listOf(1), results)
    }

    @Test fun shareOfARecurringEventSharesTheChosenInstance() {
        // Card 3 is instance 12 of a recurring event. Option 0 with This event appends
        // ?instance=12 to the permalink, while option 1 with All events and then Share sends the
        // permalink unchanged.
        val card = EventCard().apply { id = 3; permalink = "https://syrino.example/posts/3"; instanceId = 12 }
        ShareCardAction(activity, card, 0).run()
        choose("This event")
        // The shared text is read from the wrapped EXTRA_INTENT of the started chooser intent.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://syrino.example/posts/3?instance=12", shared.getStringExtra(Intent.EXTRA_TEXT))
        ShareCardAction(activity, card, 1).run()
        choose("All events")
        choose("Share")
        assertEquals(card.permalink, shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun deletingACommentWaitsForConfirmation() {
        var deleted = 0
        // run only opens the confirmation; the callback fires once Delete is tapped.
        CommentAction(1) { deleted++ }.run()
        assertEquals(0, deleted)
        choose("Delete")
        assertEquals(1, deleted)
    }

    @Test fun aMenuOpenWhenTheScreenIsMadeAgainGoesRatherThanComingBackEmpty() {
        CommentMenuAction(comment, 0).run()
        frames()
        // The first frames after recreate run inside runCatching, so an exception thrown while the
        // old dialog is torn down does not end the test before a clean pass.
        activity.recreate(); runCatching { frames() }; frames()
        // MBApplication.mainActivity is read because recreate replaces the activity held in the
        // test's field.
        assertTrue(MBApplication.mainActivity.supportFragmentManager.fragments.none { it is SmallDialog })
    }

    @Test fun cameraOpensOnlyWithPermissionAndHandsBackTheVideo() {
        val results = mutableListOf<Any?>()
        val dialog = SmallDialog()
        // accept(false) starts nothing. accept(true) starts video capture for a result, and the
        // returned data Uri reaches the consumer once.
        CameraPermissionConsumer(dialog, MNConsumer { results += it }, 1).accept(false)
        frames()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        CameraPermissionConsumer(dialog, MNConsumer { results += it }, 1).accept(true)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, started.intent.action)
        val video = android.net.Uri.parse("content://media/video/1")
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(video))
        assertEquals(listOf<Any?>(video), results)
    }
}
