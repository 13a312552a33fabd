/*
 * Shows a member's events in a recycler, with a hidden "no events" text stacked over it in one
 * frame. The member comes from the arguments: create stores it under "member" and onCreate reads
 * it back.
 */
package com.syrino.android.features.profile.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.Person
import com.syrino.android.ui.fragments.MBFragment

/** A member's events, paged as the list scrolls; a text says when there are none. */
class MemberEventsListFragment : MBFragment() {
    lateinit var member: Person
    /**
     * Built with the fragment, before any view exists, so the same adapter serves every view the
     * fragment builds.
     */
    @JvmField val eventsAdapter = MemberEventsAdapter(this)
    lateinit var mEmptyListText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or non-Person argument throws here, so the fragment has to be made through
        // create.
        member = requireArguments().getSerializable("member") as Person
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Starts GONE. It is added after the list, so when shown it draws over the list.
        mEmptyListText = TextView(context).apply { setText(R.string.no_events); visibility = View.GONE }
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = eventsAdapter }
        return FrameLayout(context).apply { addView(list); addView(mEmptyListText) }
    }

    fun show() = FragmentNavigator.showFragment(this)

    companion object {
        @JvmStatic
        fun create(member: Person) = MemberEventsListFragment().apply { arguments = Bundle().apply { putSerializable("member", member) } }
    }
}
