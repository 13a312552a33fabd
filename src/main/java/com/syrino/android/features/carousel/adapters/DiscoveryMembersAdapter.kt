/*
 * Lists discovery members in a RecyclerView whose rows are built in code: a LinearLayout with a
 * name TextView and a follow Button. Tapping the button shows a dark loading dialog and sends a
 * follow or unfollow request. On success the member's isFollowing flips and
 * MembersAdapterRefreshAction runs with the same id; on failure MembersAdapterErrorHandler gets
 * it.
 */
package com.syrino.android.features.carousel.adapters

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.MembersAdapterErrorHandler
import app.navigation.MembersAdapterRefreshAction
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.MemberData
import com.syrino.android.presenters.utils.SubscriptionHandler
import com.syrino.android.ui.dialogs.LoadingDialog

/** Members to discover, each row a name and a follow button; the button shows the new state once the server has it. */
class DiscoveryMembersAdapter(private val handler: SubscriptionHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning it doesn't notify the adapter, so the RecyclerView only shows new members after a
     * notify call.
     */
    var members: List<MemberData> = emptyList()

    override fun getItemCount() = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply { addView(TextView(context)); addView(Button(context)) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val member = members[position]
        val row = holder.itemView as LinearLayout
        (row.getChildAt(0) as TextView).text = member.fullName
        (row.getChildAt(1) as Button).run {
            // The label follows the flag as it stands now, so it changes only on a later bind.
            setText(if (member.isFollowing) R.string.following else R.string.follow)
            // The listener is replaced on each bind, so a recycled row toggles the member it is
            // bound to now.
            setOnClickListener { toggleFollow(member) }
        }
    }

    /** Follows (id 0) or unfollows (id 1) the member behind the loading dialog. */
    private fun toggleFollow(member: MemberData) {
        // Example: a followed member gives id 1, so unFollowUser runs, and on success isFollowing
        // becomes 1 == 0, which is false.
        val id = if (member.isFollowing) 1 else 0
        // The flag flips only in this success action; a failed request leaves it as it was.
        val done = MNAction { member.isFollowing = id == 0; MembersAdapterRefreshAction(id, member, this).run() }
        LoadingDialog.showDark()
        if (id == 0) NetworkPresenter.followUser(handler, member.id, done, MembersAdapterErrorHandler(this, id))
        else NetworkPresenter.unFollowUser(handler, member.id, done, MembersAdapterErrorHandler(this, id))
    }
}
