package com.syrino.android.features.live.views.fragments

import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.fragments.MBFragment

/**
 * Picks members to invite as speakers to a live space, as many as its space has invites left: a search and the
 * members selected.
 */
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

    @Suppress("DEPRECATION")
    fun getSpace() = requireArguments().getSerializable("space") as LiveSpace
}
