package com.syrino.android.features.search.components

import com.syrino.android.features.search.models.SearchResultData

class SearchResultArticleModel(val postData: SearchResultData) {
    val tagTypeData get() = postData.tagTypeData
}

/** An article among the search results; its badge names its kind. */
class SearchResultArticleComponent(val model: SearchResultArticleModel)
