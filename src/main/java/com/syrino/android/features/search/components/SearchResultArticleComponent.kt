/*
 * Fills a search-result row from its model's SearchResultData: title, description, attribution
 * avatar, support text, image and play button, with the space-name badge always hidden. The model
 * only reads through to that data and exposes its tagTypeData so the type badge can be decided.
 * The binding is made lazily by ResultBindingProvider and cast to the article layout's binding, so
 * its first use in onPopulateView creates it.
 */
package com.syrino.android.features.search.components

import app.quiz.ui.MultiActionLambda
import com.syrino.android.R
import com.syrino.android.databinding.ComponentSearchResultArticleBinding
import com.syrino.android.extensions.toggleVisibilityWithAction
import com.syrino.android.extensions.visible
import com.syrino.android.features.search.models.SearchResultData
import com.syrino.android.ui.components.todo_base.BaseComponent
import rl.ResultBindingProvider

class SearchResultArticleModel(val postData: SearchResultData) {
    val tagTypeData get() = postData.tagTypeData
}

/** An article among the search results; its badge names its kind. */
class SearchResultArticleComponent(model: SearchResultArticleModel) : BaseComponent<SearchResultArticleComponent, SearchResultArticleModel>(model) {
    @Suppress("UNCHECKED_CAST")
    val binding by lazy(ResultBindingProvider(this, 6)) as Lazy<ComponentSearchResultArticleBinding>
    override val layoutResource: Int get() = R.layout.component_search_result_article

    override fun onPopulateView() {
        val article = model.postData
        // A blank kind name, which is TagTypeData's default, passes false here; a blank
        // description or image url does the same below.
        binding.resultTypeBadge.toggleVisibilityWithAction(model.tagTypeData.name.isNotBlank()) { MultiActionLambda(this, 1)(it) }
        binding.spaceNameBadge.visible(false)
        binding.body.text = article.title
        binding.description.toggleVisibilityWithAction(article.description.isNotBlank()) { it.text = article.description }
        binding.attributionAvatar.setAvatarUrl(article.avatarUrl)
        binding.supportText.text = article.supportText
        binding.articleImage.toggleVisibilityWithAction(article.imageUrl.isNotBlank()) { it.setImageUrl(article.imageUrl) }
        binding.playButton.visible(article.isVideo)
    }
}
