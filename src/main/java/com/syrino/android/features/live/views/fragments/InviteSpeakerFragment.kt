package com.syrino.android.features.live.views.fragments

import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.fragments.MBFragment

/** Picks members to invite as speakers to a live space: a search and the members selected. */
class InviteSpeakerFragment : MBFragment() {
    class SearchViewModel {
        var searchTerm = ""
            private set

        fun setSearchTerm(term: String) { searchTerm = term }
    }

    class SelectionViewModel {
        val memberList = mutableListOf<MemberData>()
    }

    private val search = SearchViewModel()
    private val selection = SelectionViewModel()

    fun searchViewModel() = search

    fun selectionViewModel() = selection
}
