/*
 * Shows a title and one text row per member in a vertical layout wrapped in a ScrollView. The
 * factory that made the fragment decides where the members come from. A pre-fetched MemberList is
 * shown at once. Otherwise the members are fetched by member id and association, and rows are
 * appended when the response arrives. Each name is the first and last name joined by a space,
 * skipping whichever is null.
 */
package com.syrino.android.features.members.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.MemberList
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/** A titled list of members: those associated with a member (1 followed by them, 2 following them). */
class GeneralMembersListFragment : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        addView(TextView(context).apply { text = requireArguments().getString("title") })
        val args = requireArguments()
        // When a list is stored, return@apply ends the builder here, so no fetch is made.
        @Suppress("DEPRECATION") (args.getSerializable("members") as MemberList?)?.let { list ->
            list.members.forEach { member -> addView(TextView(context).apply { text = listOfNotNull(member.firstName, member.lastName).joinToString(" ") }) }
            return@apply
        }
        // Rows are added to this layout asynchronously; if the request fails, the error dialog is
        // shown and the screen keeps only its title.
        NetworkPresenter.getAssociatedMembers(this@GeneralMembersListFragment, args.getLong("member_id"), args.getInt("association"),
            MNConsumer { list -> list.items.forEach { member -> addView(TextView(context).apply { text = listOfNotNull(member.firstName, member.lastName).joinToString(" ") }) } },
            MNConsumer(DialogUtil::showError))
    }.let { ScrollView(it.context).apply { addView(it) } }

    companion object {
        /** The members given, without fetching. */
        @JvmStatic
        fun fromPreFetchedList(members: MemberList, title: String) = GeneralMembersListFragment().apply {
            arguments = Bundle().apply { putSerializable("members", members); putString("title", title) }
        }


        @JvmStatic
        fun forAssociation(memberId: Long, title: String, association: Int) = GeneralMembersListFragment().apply {
            // No member list is stored, so onCreateView takes the fetching path with these three
            // values.
            arguments = Bundle().apply { putLong("member_id", memberId); putString("title", title); putInt("association", association) }
        }
    }
}
