/*
 * Tests the comments screen of post 9, opened by a deep link that highlights comment 1, against a
 * local test server seeded with three comments: a top-level one by member 5, a reply to it by
 * member 6, and a comment by member 1 whose video is still processing. The assertions read the
 * screen's private components list by reflection, in display order, and check nesting, highlight
 * fading, cheering, progress, renaming, replying and deleting. start gives each test a fresh
 * server and activity, and stop shuts the server and resets RxJava's hooks.
 */
package com.syrino.android.features.detail.comments

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkRouter
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.syrino.android.extensions.EventBus
import com.syrino.android.contexts.MainActivity
import com.syrino.android.contexts.startMainActivity
import com.syrino.android.contexts.useServer
import com.syrino.android.contexts.stepFrames
import com.syrino.android.data.models.User
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.detail.comments.screens.CommentsFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.features.user.api.UserUpdatedEvent
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standins.AppServer

@RunWith(RobolectricTestRunner::class)
class CommentsTest {
    private val server = AppServer(0)
    private lateinit var main: MainActivity

    /**
     * Builds a comment as the server returns it; parent 0 marks a top-level comment. A processing
     * comment also gets updated_at an hour ago and predicted_completion_time an hour ahead,
     * truncated to whole seconds: one hour gone out of two, which the progress test expects to
     * read as 50.
     */
    private fun comment(id: Long, parent: Long, creator: Long, text: String, processing: Boolean = false) = JsonObject().apply {
        addProperty("id", id); addProperty("parent_id", parent); addProperty("text", text); addProperty("cheer_count", 0)
        addProperty("is_video_processing", processing)
        if (processing) listOf("updated_at" to -3600L, "predicted_completion_time" to 3600L).forEach { (key, s) ->
            addProperty(key, java.time.Instant.now().plusSeconds(s).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()) }
        // The creator is the server's member record for that id, named Member plus the id, e.g.
        // Member6 for member 6.
        add("creator", server.member(creator).apply { addProperty("first_name", "Member$creator") })
    }

    @Before fun start() {
        useServer(server.url())
        server.posts[9L] = JsonObject().apply { addProperty("id", 9) }
        // The comments are stored in id order 1, 3, 2 but shown as first, reply, mine, because the
        // reply goes under its parent.
        server.comments[9L] = mutableListOf(comment(1, 0, 5, "first"), comment(3, 0, 1, "mine", processing = true), comment(2, 1, 6, "reply"))
        main = startMainActivity()
        // comment_id=1 names the comment to highlight; the ten frames let the comments load.
        DeepLinkRouter.open(Uri.parse("https://test.syrino.com/posts/9/comments?comment_id=1"))
        stepFrames(10)
    }

    @After fun stop() { server.stop(); RxJavaPlugins.reset() }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    /**
     * Reads the private components field by reflection; the list follows the order in which the
     * comments are shown.
     */
    private fun comments(): List<CommentComponent> {
        val screen = main.supportFragmentManager.fragments.filterIsInstance<CommentsFragment>().single()
        val field = CommentsFragment::class.java.getDeclaredField("components").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST") return field.get(screen) as List<CommentComponent>
    }

    @Test fun linkShowsRepliesUnderTheirCommentAndFadesTheHighlight() {
        assertEquals(listOf("first", "reply", "mine"), comments().map { it.binding.text.text.toString() })
        // The highlight is the left bar, which is visible at first.
        assertEquals(View.VISIBLE, comments()[0].binding.leftBar.visibility)
        // Dividing HIGHLIGHT_MILLIS by 16 counts each stepped frame as 16 ms; the extra 40 frames
        // leave room for the fade to finish.
        stepFrames(CommentsFragment.HIGHLIGHT_MILLIS.toInt() / 16 + 40)
        assertEquals(View.INVISIBLE, comments()[0].binding.leftBar.visibility)
        // Back from a screen shown above: the comment isn't highlighted again.
        FragmentNavigator.showFragment(SettingsRootFragment()); stepFrames(5)
        main.onBackPressedDispatcher.onBackPressed(); stepFrames(10)
        // It stays invisible after the return, so the highlight runs once per link.
        assertEquals(View.INVISIBLE, comments()[0].binding.leftBar.visibility)
    }

    @Test fun cheerCountsUpButNotWhileTheVideoIsProcessing() {
        // Cheers the first comment and then the processing one, which is third in display order.
        comments()[0].binding.cheer.performClick()
        comments()[2].binding.cheer.performClick()
        // No second cheer while the first is being sent.
        assertFalse(comments()[0].binding.cheer.isEnabled)
        stepFrames(5)

        // Only the first comment's count reached 1. The server's counts, in its stored order 1, 3,
        // 2, show the processing comment was never cheered.
        assertEquals("★ 1", comments()[0].binding.cheer.text.toString())
        assertTrue(comments()[0].binding.cheer.isEnabled)
        assertEquals(listOf(1, 0, 0), server.comments[9L]!!.map { it.get("cheer_count").asInt })
    }

    @Test fun processingVideoShowsItsEstimatedProgress() {
        // Only the third comment shown, the processing one, has a visible progress bar.
        assertEquals(listOf(false, false, true), comments().map { it.progressView.isShown })
        assertEquals(50, comments()[2].progressView.progress)
    }

    @Test fun failedCheerShowsTheErrorAndFreesTheButton() {
        // Comment 1 is removed from the server while it is still on screen, so cheering it fails.
        server.comments[9L]!!.removeAt(0)
        comments()[0].binding.cheer.performClick()
        stepFrames(5)

        // The error appears in a dialog and the cheer button is enabled again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(comments()[0].binding.cheer.isEnabled)
    }

    @Test fun updatedUserRenamesTheirComments() {
        // Member 1, author of the processing comment, becomes the current user under a new name;
        // the posted event then reaches the screen.
        User.setCurrent(User().apply { id = 1; name = "Renamed" })
        EventBus.post(UserUpdatedEvent())
        stepFrames(5)

        // Member 1's comment shows the new name, while member 5's keeps the name the server sent.
        assertEquals("Renamed", (comments()[2].binding.attribution.rootView as android.widget.TextView).text.toString())
        assertEquals("Member5", (comments()[0].binding.attribution.rootView as android.widget.TextView).text.toString())
    }

    @Test fun replyIsSentUnderTheCommentReplied() {
        // Replying to the reply, second in display order, fills the box with a mention of its
        // author, member 6.
        comments()[1].binding.reply.performClick()
        // The box is searched from the window's root, since it sits outside any one comment's
        // views.
        val box = views(comments()[0].rootView.rootView).filterIsInstance<android.widget.EditText>().single()
        assertEquals("@Member6 ", box.text.toString())
        box.append("thanks")
        views(box.rootView).first { it is android.widget.Button && it.text == "Send" }.performClick()
        stepFrames(5)

        val sent = server.comments[9L]!!.last()
        // The new comment's parent is 1, the top-level comment, not the reply that was tapped;
        // asString reads the number as "1".
        assertEquals(listOf("@Member6 thanks", "1"), listOf(sent.get("text").asString, sent.get("parent_id").asString))
        // It is shown after the existing reply in comment 1's thread, ahead of the next top-level
        // comment.
        assertEquals(listOf("first", "reply", "@Member6 thanks", "mine"), comments().map { it.binding.text.text.toString() })
    }

    @Test fun replyLeftForAnotherScreenIsNotSentUnderItsComment() {
        comments()[1].binding.reply.performClick()
        (comments()[0].binding.attribution.rootView as android.widget.TextView).performClick(); stepFrames(5)
        // Back from the screen opened by tapping the first comment's author.
        main.onBackPressedDispatcher.onBackPressed(); stepFrames(5)
        val box = views(comments()[0].rootView.rootView).filterIsInstance<android.widget.EditText>().single()
        // The box has lost the mention, and the comment sent next has no reply target.
        assertEquals("", box.text.toString())
        box.append("fresh")
        views(box.rootView).first { it is android.widget.Button && it.text == "Send" }.performClick()
        stepFrames(5)
        // Sent with parent 0, as a top-level comment.
        assertEquals(listOf("fresh", "0"), server.comments[9L]!!.last().let { listOf(it.get("text").asString, it.get("parent_id").asString) })
    }

    @Test fun ownCommentIsDeletedOnceConfirmed() {
        // The current user is member 1, so the extra comment 4 by member 1 is theirs; the link
        // without comment_id reloads the list to include it.
        User.setCurrent(User().apply { id = 1 })
        server.comments[9L]!!.add(comment(4, 0, 1, "old"))
        DeepLinkRouter.open(Uri.parse("https://test.syrino.com/posts/9/comments"))
        stepFrames(10)
        comments().single { it.binding.text.text.toString() == "old" }.binding.options.performClick()
        stepFrames(2)
        repeat(2) { // the options, then the confirmation
            // Each round presses the Delete button in whichever dialog is the latest.
            views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is android.widget.Button && it.text == "Delete" }.performClick()
            stepFrames(5)
        }
        // Only the three seeded comments remain.
        assertEquals(listOf("first", "reply", "mine"), comments().map { it.binding.text.text.toString() })
    }
}
