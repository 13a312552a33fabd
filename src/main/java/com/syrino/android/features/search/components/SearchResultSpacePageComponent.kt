package com.syrino.android.features.search.components

import android.content.Context
import android.widget.TextView
import com.syrino.android.features.search.models.SearchResultData
import com.syrino.android.ui.components.todo_base.BaseComponent

class SearchResultSpacePageModel(val postData: SearchResultData) {
    val tagTypeData get() = postData.tagTypeData
}

/** A space page among the search results: its title; a click opens the space. */
class SearchResultSpacePageComponent(context: Context, model: SearchResultSpacePageModel, onClick: (SearchResultSpacePageComponent) -> Unit) :
    BaseComponent<SearchResultSpacePageComponent, SearchResultSpacePageModel>(model) {
    private val layout = TextView(context).apply { setOnClickListener { onClick(this@SearchResultSpacePageComponent) } }
    override val layoutResource: Int get() = 0

    init { attachRootView(layout) }

    override fun onPopulateView() { layout.text = model.postData.title }
}
