package com.syrino.android.features.search.components

import com.syrino.android.R
import com.syrino.android.features.search.models.SearchResultData
import com.syrino.android.ui.components.todo_base.BaseComponent

class SearchResultArticleModel(val postData: SearchResultData) {
    val tagTypeData get() = postData.tagTypeData
}

/** An article among the search results; its badge names its kind. */
class SearchResultArticleComponent(model: SearchResultArticleModel) : BaseComponent<SearchResultArticleComponent, SearchResultArticleModel>(model) {
    override val layoutResource: Int get() = R.layout.component_search_result_article

    override fun onPopulateView() {}
}
