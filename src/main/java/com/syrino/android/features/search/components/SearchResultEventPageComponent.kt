/*
 * Renders one event-page search result into the shared article result layout and handles a tap on
 * it. The binding is built lazily against the component's root view. onPopulateView copies the
 * model's flags and values into the badges, title, description, avatar, support text, image and
 * play button. The click listener set in onInitializeLayout may refresh the space navigation stack
 * before it calls onBackPressed.
 */
package com.syrino.android.features.search.components

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.syrino.android.R
import com.syrino.android.databinding.ComponentSearchResultArticleBinding
import com.syrino.android.extensions.toggleVisibilityWithAction
import com.syrino.android.extensions.visible
import com.syrino.android.features.search.models.SearchResultEventPageModel
import com.syrino.android.ui.components.todo_base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo_base.BaseComponent

@StabilityInferred(parameters = 0)
class SearchResultEventPageComponent(
    model: SearchResultEventPageModel
) : BaseComponent<SearchResultEventPageComponent, SearchResultEventPageModel>(model) {
    override val layoutResource: Int
        get() = R.layout.component_search_result_article

    /**
     * Binds the views of the article result layout against this component's rootView, so the same
     * binding class serves event pages and articles.
     */
    val binding by AutoComponentViewBinding(this) {
        ComponentSearchResultArticleBinding.bind(it.rootView)
    }

    override fun onInitializeLayout(view: View) {
        rootView.setOnClickListener {
            // The nav stack is refreshed for model.spaceId only when both the space name and the
            // type badge are hidden; if either badge is shown, the tap only calls onBackPressed.
            if(!model.isSpaceNameVisible && !model.isTypeBadgeVisible)
                getSpaceContext().refreshNavStack(model.spaceId)
            onBackPressed()
        }
    }

    override fun onRenderLayout() {}

    override fun onPopulateView() {
        // Each toggleVisibilityWithAction call pairs a visibility flag from the model with the
        // setter that fills that view.
        binding.resultTypeBadge.toggleVisibilityWithAction(model.isTypeBadgeVisible, { it.setTitle(model.typeBadgeTitle) })
        binding.spaceNameBadge.apply {
            toggleVisibilityWithAction(model.isSpaceNameVisible, { it.setTitle(model.spaceName) })
            // The border colour is set whether or not the space badge is visible.
            setRightBorderColor(model.rightBorderColor)
        }
        binding.body.setText(model.title)
        binding.description.toggleVisibilityWithAction(model.isDescriptionVisible, { it.text = model.description })
        binding.attributionAvatar.setAvatarUrl(model.avatarURL)
        binding.supportText.setText(model.supportText)
        binding.articleImage.toggleVisibilityWithAction(model.isArticleImageVisible, { it.setImageUrl(model.articleImageUrl) })
        binding.playButton.visible(model.isPlayButtonVisible)
    }
}
