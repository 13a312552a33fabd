package com.syrino.android.features.feed.screens

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.features.content.shared.data.Comment
import com.syrino.android.features.detail.comments.components.CommentComponent
import com.syrino.android.features.detail.comments.components.CommentModel
import com.syrino.android.ui.fragments.MBFragment

/** A post's detail screen: its comments, newest first; a tap on a comment's action bar highlights it. */
class PostDetailFragment : MBFragment() {
    val comments = mutableListOf<Comment>()
    val adapter = PostDetailAdapter(this)
    val touchHandler = MNConsumer<CommentModel> { it.toggleHighlight(!it.isHighlighted); it.markDirty() }

    fun finishRefresh() {}

    /** The comment being edited, if any; cancelling drops the edit and says whether there was one. */
    var editingComment: Comment? = null

    fun cancelEditing(@Suppress("UNUSED_PARAMETER") unused: Any?): Boolean {
        val wasEditing = editingComment != null
        editingComment = null
        return wasEditing
    }

    /** A new comment goes on top. */
    fun handleComment(comment: Comment) {
        comments.add(0, comment)
        adapter.notifyItemInserted(0)
    }
}

/** The comment rows of a [PostDetailFragment]. */
class PostDetailAdapter(val fragment: PostDetailFragment) : RecyclerView.Adapter<PostDetailAdapter.Holder>() {
    class Holder(val box: FrameLayout) : RecyclerView.ViewHolder(box)

    override fun getItemCount() = fragment.comments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(FrameLayout(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.box.removeAllViews()
        holder.box.addView(CommentComponent(CommentModel(fragment.comments[position])).rootView)
    }
}
