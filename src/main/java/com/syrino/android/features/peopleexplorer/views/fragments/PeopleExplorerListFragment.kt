/*
 * Lists members fetched from the network in a recycler. Its adapter starts with no rows and is
 * filled when the request answers.
 */
package com.syrino.android.features.peopleexplorer.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.carousel.adapters.DiscoveryMembersAdapter
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/** The network's people to discover, each with a follow button. */
class PeopleExplorerListFragment : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = RecyclerView(requireContext()).apply {
        layoutManager = LinearLayoutManager(context)
        val rows = DiscoveryMembersAdapter(this@PeopleExplorerListFragment).also { adapter = it }
        // An answer replaces the adapter's members and redraws the whole list. A failure goes to
        // DialogUtil.showError instead and leaves the list as it was.
        NetworkPresenter.getMembers(this@PeopleExplorerListFragment, { rows.members = it; rows.notifyDataSetChanged() }, MNConsumer(DialogUtil::showError))
    }
}
