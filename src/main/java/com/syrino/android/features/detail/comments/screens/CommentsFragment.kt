/*
 * Shows a post's comments in a scrolling vertical list, with a text box and send button below it.
 * load fetches the comments, rebuilds every CommentComponent, and places each top-level comment
 * before its replies; it runs when the view is created and after each send or delete. Every model
 * shares the one Listeners set defined here, which handles profile, cheer, reply and options
 * clicks. replyTo carries the comment being answered from startReply to send, and highlightId
 * carries the linked comment from the arguments into the first successful load only. Events from
 * EventBus are applied to every current component while the view lives.
 */
package com.syrino.android.features.detail.comments.screens

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.comments.callbacks.CommentActionConsumer
import app.comments.callbacks.CommentHighlightAction
import app.comments.callbacks.CommentUserUpdateLambda
import com.syrino.android.R
import com.syrino.android.extensions.EventBus
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.data.models.Person
import com.syrino.android.data.models.User
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.detail.comments.components.CommentModel
import com.syrino.android.features.profile.screens.ProfileFragment
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.utils.DialogUtil
import dialog.actions.CommentAction
import dialog.actions.CommentMenuAction
import kotlinx.coroutines.launch

/**
 * A post's comments, replies under the comment they answer, and a box to comment or reply. A
 * comment the link named is highlighted, the highlight fading after a moment. One's own comment can be deleted.
 */
class CommentsFragment : MBFragment() {
    /**
     * Read from the arguments on each access; create puts it there. Bundle.getLong gives 0 when
     * the key is missing.
     */
    private val postId get() = requireArguments().getLong(KEY_POST_ID)
    /**
     * Nonzero only from onCreate until the first successful load.
     */
    private var highlightId = 0L
    private var replyTo = 0L
    /**
     * Kept in the same order as the list's views. load clears and refills it, and cheer clicks
     * search it for a model's component.
     */
    private val components = mutableListOf<CommentComponent>()
    private lateinit var list: LinearLayout
    private lateinit var box: EditText

    fun show() = FragmentNavigator.showFragment(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        box = EditText(context).apply { setHint(R.string.comment_hint) }
        replyTo = 0L // the new box is empty, so no reply is pending
        val send = Button(context).apply { setText(R.string.send); setOnClickListener { send() } }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A clickable root consumes taps on its empty areas, so they do not reach views behind
            // this screen.
            isClickable = true
            setBackgroundColor(android.graphics.Color.WHITE)
            addView(ScrollView(context).apply { addView(list) }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(LinearLayout(context).apply { addView(box, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)); addView(send) })
        }
    }

    // Read once: coming back to the screen doesn't highlight the linked comment again.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        highlightId = requireArguments().getLong(KEY_COMMENT_ID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collected in viewLifecycleOwner's scope, so collection stops when the view is destroyed.
        // A new view starts a new collection.
        viewLifecycleOwner.lifecycleScope.launch { EventBus.subscribe().collect { event -> components.forEach { CommentUserUpdateLambda(it, event)() } } }
        load()
    }

    private fun load() = NetworkPresenter.getComments(this, postId, { comments ->
        list.removeAllViews()
        components.clear()
        // Each top-level comment is followed by its replies, both in server order. For example,
        // [P1, P2, A with parentId P1] becomes [P1, A, P2]. A reply whose parent is not in the
        // list is left out.
        val ordered = comments.filter { it.isParent }.flatMap { parent -> listOf(parent) + comments.filter { it.parentId == parent.id } }
        for (comment in ordered) {
            // All models share the same Listeners instance.
            val component = CommentComponent(CommentModel(comment).apply { listeners = this@CommentsFragment.listeners })
            components += component
            list.addView(component.rootView)
            if (comment.id == highlightId) {
                component.model.toggleHighlight(true)
                // toggleHighlight does not mark dirty, so the render is called here. The highlight
                // action is then queued on the main looper to run HIGHLIGHT_MILLIS (2000 ms)
                // later.
                component.renderAndPopulate()
                Handler(Looper.getMainLooper()).postDelayed({ CommentHighlightAction(component, 0).run() }, HIGHLIGHT_MILLIS)
            }
        }
        // Cleared after the first successful load, so reloads after a send or delete do not
        // highlight again. A failed load leaves it set.
        highlightId = 0
    }, { DialogUtil.showError(it) })

    /**
     * The lambdas use components and startReply only when a click arrives. On cheer, the model
     * must belong to a component in components, because first throws NoSuchElementException
     * otherwise.
     */
    private val listeners = CommentModel.Listeners(
        onAttributionClick = { comment -> comment.creator?.let { ProfileFragment.create(Person.create(it), 0).show() } },
        onCheerClick = { model ->
            val component = components.first { it.model === model }
            NetworkPresenter.cheerComment(this, model.comment.id, { cheered ->
                model.comment.cheerCount = cheered.cheerCount
                // Assigned directly, so this line alone triggers no markDirty.
                model.isBusy = false
                CommentHighlightAction(component, 1).run()
            }, CommentActionConsumer(component, 6))
        },
        onReplyClick = ::startReply,
        onOptionsClick = { comment ->
            // One's own comment offers reply and delete (the delete asks first); another's, the commenter's options.
            if (comment.creator?.id == User.current().id) SmallDialogBuilder().withGutters(
                ActionWithTitle(R.string.reply, CommentAction(0) { startReply(comment) }),
                ActionWithTitle(R.string.delete, CommentAction(1) { NetworkPresenter.deleteComment(this, comment.id, ::load) { DialogUtil.showError(it) } })
            ).show()
            else CommentMenuAction(comment, 0).run()
        }
    )

    private fun startReply(comment: Comment) {
        // Always targets a top-level comment. Replying to comment 7 sets 7, and replying to a
        // reply whose parentId is 7 also sets 7, so replies stay one level deep.
        replyTo = if (comment.isParent) comment.id else comment.parentId
        box.setText(getString(R.string.reply_template, comment.creator?.fullName.orEmpty()))
        // Puts the cursor after the prefilled template text.
        box.setSelection(box.length())
        box.requestFocus()
    }

    private fun send() {
        // Text that is blank after trimming makes the ifEmpty block return from send, so nothing
        // is sent.
        val text = box.text.toString().trim().ifEmpty { return }
        // On success, the box and replyTo are cleared and the list reloads. On failure, the typed
        // text and replyTo stay for another attempt.
        NetworkPresenter.addComment(this, postId, text, replyTo, { box.setText(""); replyTo = 0; load() }, { DialogUtil.showError(it) })
    }

    companion object {
        private const val KEY_POST_ID = "post_id"
        private const val KEY_COMMENT_ID = "comment_id"
        const val HIGHLIGHT_MILLIS = 2000L

        /** The comments of post [postId], highlighting comment [commentId] (0: none). */
        fun create(postId: Long, commentId: Long) = CommentsFragment().apply { arguments = bundleOf(KEY_POST_ID to postId, KEY_COMMENT_ID to commentId) }
    }
}
