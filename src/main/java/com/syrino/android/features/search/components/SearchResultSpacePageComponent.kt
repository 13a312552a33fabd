/*
 * Shows a space page result in the article row layout, but only its kind badge and title; every
 * other part of the row is hidden. Unlike the article row, it inflates its own view in init, with
 * no parent, and sets the whole row's click to call onClick with the component itself. The binding
 * is made lazily on first use and cast to the article layout's binding, which matches the layout
 * inflated here.
 */
package com.syrino.android.features.search.components

import android.content.Context
import android.view.LayoutInflater
import app.quiz.ui.MultiActionLambda
import com.syrino.android.R
import com.syrino.android.databinding.ComponentSearchResultArticleBinding
import com.syrino.android.extensions.toggleVisibilityWithAction
import com.syrino.android.extensions.visible
import com.syrino.android.features.search.models.SearchResultData
import com.syrino.android.ui.components.todo_base.BaseComponent
import rl.ResultBindingProvider

class SearchResultSpacePageModel(val postData: SearchResultData) {
    val tagTypeData get() = postData.tagTypeData
}

/** A space page among the search results, in the article row: its kind badge and title; a click opens the space. */
class SearchResultSpacePageComponent(context: Context, model: SearchResultSpacePageModel, onClick: (SearchResultSpacePageComponent) -> Unit) :
    BaseComponent<SearchResultSpacePageComponent, SearchResultSpacePageModel>(model) {
    @Suppress("UNCHECKED_CAST")
    val binding by lazy(ResultBindingProvider(this, 15)) as Lazy<ComponentSearchResultArticleBinding>
    override val layoutResource: Int get() = R.layout.component_search_result_article

    init {
        attachRootView(LayoutInflater.from(context).inflate(layoutResource, null))
        rootView.setOnClickListener { onClick(this) }
    }

    override fun onPopulateView() {
        binding.resultTypeBadge.toggleVisibilityWithAction(model.tagTypeData.name.isNotBlank()) { MultiActionLambda(this, 3)(it) }
        binding.spaceNameBadge.visible(false)
        binding.body.text = model.postData.title
        // These are hidden on every populate because the shared layout holds them.
        listOf(binding.description, binding.attributionAvatar, binding.supportText, binding.articleImage, binding.playButton).forEach { it.visible(false) }
    }
}
