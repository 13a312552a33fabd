package com.syrino.android.features.search.viewmodel

import java.io.Serializable

/** What the search screen searches for, and in which order its results come. */
class SearchFragmentModel : Serializable {
    enum class SearchSort(val param: String) { RELEVANCE_DESC("relevance"), DATE_CREATED_DESC("newest"), DATE_CREATED_ASC("oldest") }

    var query = ""

    /** Runs when the sort changes, so the screen searches again in the new order. */
    @Transient var onSortChanged: (() -> Unit)? = null

    var currentSearchSortType = SearchSort.RELEVANCE_DESC
        set(value) { field = value; onSortChanged?.invoke() }
}
