package com.syrino.android.features.feed.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.Person
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil

/** A member's feed: under their name, the newest posts that the network's search finds for them. */
class MemberFeedFragment : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.VERTICAL
        val name = requireArguments().getString("name").orEmpty()
        addView(TextView(context).apply { text = name })
        NetworkPresenter.search(this@MemberFeedFragment, name, "newest",
            MNConsumer { found -> found.filter { it.type == "post" }.forEach { post -> addView(TextView(context).apply { text = post.title }) } },
            MNConsumer(DialogUtil::showError))
    }

    fun show() = FragmentNavigator.showFragment(this)

    companion object {
        @JvmStatic
        fun create(person: Person) = MemberFeedFragment().apply {
            arguments = Bundle().apply { putString("name", listOfNotNull(person.firstName, person.lastName).joinToString(" ")) }
        }
    }
}
