package com.syrino.android.features.members.screens

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.compose.DispatchingCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.NonOwnableSpace
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/** A members list in which one row can be highlighted. */
interface SelectableMembersList { var selectedPosition: Int }

/** Members as rows of names; the list's selected row is highlighted and a click moves the highlight (MultiActionConsumer [clickType]). */
open class GeneralMembersAdapter(open val fragment: SelectableMembersList, private val clickType: Int = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var members: List<MemberData> = emptyList()

    override fun getItemCount() = members.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder.itemView as TextView).run {
        text = members[position].fullName
        isSelected = position == fragment.selectedPosition
        setBackgroundColor(if (isSelected) Network.current().theme.primary else Color.TRANSPARENT)
        setOnClickListener { MultiActionConsumer(this@GeneralMembersAdapter, holder.bindingAdapterPosition, clickType).accept(it) }
    }
}

class SpaceMembersListAdapter(override val fragment: SpaceMembersListFragment) : GeneralMembersAdapter(fragment, 1)

/** One tab of the space members screen: the members as rows. */
class SpaceMembersListFragment : MBFragment(), SelectableMembersList {
    override var selectedPosition = RecyclerView.NO_POSITION
    lateinit var mRecyclerView: RecyclerView
    /** The members shown; refresh reads them again. */
    val membersList = MembersList()

    inner class MembersList {
        fun refresh() {
            val rows = mRecyclerView.adapter as SpaceMembersListAdapter
            // The tab's type picks and orders the members of its space (and segment, when one is given).
            NetworkPresenter.getMembers(this@SpaceMembersListFragment, getArgumentSafe("type", 0), getArgumentSafe("owning_space_id", 0L),
                getArgumentSafe("secondary_space", NonOwnableSpace()).id.takeIf { it != 0L }, {
                rows.members = it; rows.notifyDataSetChanged()
                (view as? SwipeRefreshLayout)?.isRefreshing = false
            }, MNConsumer { (view as? SwipeRefreshLayout)?.isRefreshing = false; DialogUtil.showError(it) })
        }
    }

    // A pull down from the top reads the members again.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        SwipeRefreshLayout(requireContext()).apply { setOnRefreshListener(DispatchingCallback(this@SpaceMembersListFragment, 19)); addView(membersView()) }

    private fun membersView() = RecyclerView(requireContext()).apply {
        mRecyclerView = this
        layoutManager = LinearLayoutManager(context)
        adapter = SpaceMembersListAdapter(this@SpaceMembersListFragment)
        membersList.refresh()
    }

    companion object {
        fun newInstance(type: Int, owningSpaceId: Long, secondarySpace: NonOwnableSpace) = SpaceMembersListFragment().apply {
            arguments = bundleOf("type" to type, "owning_space_id" to owningSpaceId, "secondary_space" to secondarySpace)
        }
    }
}
