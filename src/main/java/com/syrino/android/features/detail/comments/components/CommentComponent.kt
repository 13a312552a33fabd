/*
 * Pairs a comment's state (CommentModel) with a view tree built entirely in code
 * (CommentComponent). The model holds the comment, the screen's listener set and two flags, and
 * its signal methods forward clicks to those listeners. Changing isBusy through
 * signalCheerIconClick or markIdle calls markDirty, and the component sets the model's onDirty
 * hook to its own renderAndPopulate. The component builds its views in init and sends every click
 * through CommentActionConsumer with a distinct index. onPopulateView redraws all views from the
 * model and comment; toggleHighlight does not mark dirty, so its caller must render afterwards.
 */
package com.syrino.android.features.detail.comments.components

import com.syrino.android.app.callbacks.MNConsumer
import android.widget.ProgressBar
import app.actions3.DispatchAction
import com.syrino.android.features.media.progress.ProgressBarModel
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.comments.callbacks.CommentActionConsumer
import coil.load
import com.syrino.android.R
import com.syrino.android.data.models.User
import com.syrino.android.features.content.shared.AttributionComponent
import com.syrino.android.features.content.shared.AttributionModel
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.detail.comments.views.CommentActionView
import com.syrino.android.features.media.attachments.MediaAttachmentModel
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.components.todo_base.BaseComponentModel
import com.syrino.android.ui.components.todo_base.componentContext

/**
 * A comment: its writer, text, image, cheers and actions; a highlighted one shows a bar at its
 * left. Busy while an action on it runs. The clicks go to the screen's listeners.
 */
class CommentModel(val comment: Comment) : BaseComponentModel<CommentModel>() {
    /**
     * The cheer callback receives the model rather than the comment, so its handler can clear
     * isBusy on that model.
     */
    class Listeners(
        val onAttributionClick: (Comment) -> Unit, val onCheerClick: (CommentModel) -> Unit,
        val onReplyClick: (Comment) -> Unit, val onOptionsClick: (Comment) -> Unit
    )

    /**
     * Null until the screen assigns it. Every signal calls through ?., so a click before then does
     * nothing.
     */
    var listeners: Listeners? = null
    /**
     * onPopulateView reads this to disable the cheer button. Assigning it directly does not mark
     * the model dirty; markIdle does.
     */
    var isBusy = false
    var isHighlighted = false
        private set

    fun signalAttributionClick() = listeners?.onAttributionClick?.invoke(comment)
    /**
     * Marks busy and redraws before calling the listener, so the cheer button is already disabled
     * while the cheer request runs.
     */
    fun signalCheerIconClick() { isBusy = true; markDirty(); listeners?.onCheerClick?.invoke(this) }
    fun signalReplyIconClick() = listeners?.onReplyClick?.invoke(comment)
    /**
     * Sends the same callback with the same comment as signalReplyIconClick.
     */
    fun signalReplyClick() = listeners?.onReplyClick?.invoke(comment)
    fun signalOptionsClick() = listeners?.onOptionsClick?.invoke(comment)

    fun markIdle() { isBusy = false; markDirty() }

    /** What a tap on the comment's action bar runs. */
    var onActionBarClick: MNConsumer<in CommentModel>? = null

    fun setOnActionBarClickHandler(handler: MNConsumer<in CommentModel>) { onActionBarClick = handler }

    /**
     * Changes the flag only. The caller must call renderAndPopulate for the left bar to change, as
     * the comments screen does.
     */
    fun toggleHighlight(highlighted: Boolean) { isHighlighted = highlighted }
}

class CommentComponent(model: CommentModel) : BaseComponent<CommentComponent, CommentModel>(model) {
    /** The comment's views. */
    class Binding(val leftBar: View, val attribution: AttributionComponent, val text: TextView, val image: ImageView,
                  val cheer: CommentActionView, val replyIcon: CommentActionView, val reply: CommentActionView, val options: CommentActionView)

    /**
     * Built once per component. Each action() call creates a separate CommentActionView, giving
     * four distinct views for cheer, reply icon, reply and options.
     */
    val binding = componentContext.let { context ->
        fun action() = CommentActionView(context)
        Binding(View(context).apply { setBackgroundColor(Color.rgb(0x5B, 0x4C, 0xF0)) }, AttributionComponent(AttributionModel()),
            TextView(context), ImageView(context), action(), action(), action(), action())
    }
    /** How far the comment's video processing is estimated to be, shown while it processes. */
    val progressBar = ProgressBarModel()
    /**
     * The horizontal style draws progress as a filled fraction. onPopulateView sets its value from
     * progressBar.
     */
    val progressView = ProgressBar(binding.text.context, null, android.R.attr.progressBarStyleHorizontal)
    /**
     * Returns 0; the view tree is built in code and passed to attachRootView in init.
     */
    override val layoutResource: Int get() = 0

    init {
        model.onDirty = ::renderAndPopulate
        val context = binding.text.context
        // Clicks carry these indices: image 0, attribution 1, then cheer 2, reply icon 3, reply 4,
        // options 5 from i + 2. Reordering the list below changes which index each view sends.
        binding.attribution.model.onClick = { CommentActionConsumer(this, 1).accept(it) }
        // The image is GONE when there is no URL, so this listener only fires when a URL exists.
        binding.image.setOnClickListener { CommentActionConsumer(this, 0).accept(MediaAttachmentModel(model.comment.fullSizeImageUrl)) }
        listOf(binding.cheer, binding.replyIcon, binding.reply, binding.options).forEachIndexed { i, view ->
            view.setOnClickListener { CommentActionConsumer(this, i + 2).accept(view) }
        }
        binding.replyIcon.text = "↩"
        binding.reply.setText(R.string.reply)
        binding.options.text = "⋯"
        val actions = LinearLayout(context).apply { listOf(binding.cheer, binding.replyIcon, binding.reply, binding.options).forEach(::addView) }
        // This fires only for taps on the bar itself. Each action view handles its own clicks.
        actions.setOnClickListener { model.onActionBarClick?.accept(model) }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(binding.attribution.rootView, binding.text, binding.image, progressView, actions).forEach(::addView)
        }
        attachRootView(LinearLayout(context).apply {
            // An 8 px wide, full-height bar with a 16 px gap before the content. LayoutParams
            // values are pixels.
            addView(binding.leftBar, LinearLayout.LayoutParams(8, LinearLayout.LayoutParams.MATCH_PARENT).apply { marginEnd = 16 })
            addView(content)
        })
    }

    override fun onPopulateView() {
        val comment = model.comment
        // The title uses the signed-in user's name when the creator's id matches theirs. Otherwise
        // it uses the creator's name, which is null when there is no creator.
        val mine = comment.creator?.id == User.current().id && User.hasCurrent()
        binding.attribution.model.titleText = if (mine) User.current().fullName else comment.creator?.fullName
        // The attribution model needs markDirty before its new title shows.
        binding.attribution.model.markDirty()
        binding.text.text = comment.text
        binding.image.visibility = if (comment.fullSizeImageUrl == null) View.GONE else View.VISIBLE
        comment.fullSizeImageUrl?.let { binding.image.load(it) }
        binding.cheer.text = rootView.context.getString(R.string.cheers_template, comment.cheerCount)
        binding.cheer.isEnabled = !model.isBusy
        progressView.visibility = if (comment.isVideoProcessing) View.VISIBLE else View.GONE
        // Runs only while the video processes. The bar's value is read on the next line, after
        // this dispatch.
        if (comment.isVideoProcessing) DispatchAction(progressBar, this, 26).run()
        progressView.progress = progressBar.currentProgress
        // INVISIBLE keeps the bar's 8 px width, so highlighted and plain comments keep their text
        // at the same position.
        binding.leftBar.visibility = if (model.isHighlighted) View.VISIBLE else View.INVISIBLE
        // Replies get a 48 px left indent; top-level comments get none. Both get 8 px top and
        // bottom.
        rootView.setPadding(if (comment.isParent) 0 else 48, 8, 0, 8)
    }
}
