/*
 * Shows a post search result from an XML layout whose views are reached through a view binding
 * created from rootView. Clicking anywhere on the root hands the model's post data to the model's
 * onResultClick. When populating, the view shows or hides the result-type badge, the space badge,
 * the play button, the question icon and the image from the post data, and it fills in
 * HTML-stripped text and the creator's details.
 */
package com.syrino.android.features.search.components

import android.view.View

import com.syrino.android.R
import com.syrino.android.databinding.ComponentSearchResultSimplePostBinding
import com.syrino.android.extensions.toggleVisibilityWithAction
import com.syrino.android.extensions.visible
import com.syrino.android.features.search.models.SearchResultSimplePostModel
import com.syrino.android.models.utils.HtmlUtil
import com.syrino.android.ui.components.todo_base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo_base.BaseComponent

class SearchResultSimplePostComponent(model: SearchResultSimplePostModel) :
    BaseComponent<SearchResultSimplePostComponent, SearchResultSimplePostModel>(model) {

    val binding by AutoComponentViewBinding(this) { ComponentSearchResultSimplePostBinding.bind(rootView) }

    override fun onInitializeLayout(view: View) {
        rootView.setOnClickListener { model.onResultClick(model.postData) }
    }

    override val layoutResource: Int get() = R.layout.component_search_result_simple_post

    override fun onRenderLayout() { }

    override fun onPopulateView() {
        val tagTypeData = model.tagTypeData

        // The type badge is shown and bound only when the tag type name has non-whitespace
        // characters.
        binding.resultTypeBadge.toggleVisibilityWithAction(tagTypeData.name.isNotBlank()) {
            binding.resultTypeBadge.bindResultType(
                tagTypeData.name,
                tagTypeData.getColors()
            )
        }

        val post = model.postData

        // The space badge is shown only when the post has tags and its space tag is not of network
        // type. The right border colour on the next line is set whether or not the badge is
        // visible.
        binding.spaceNameBadge.toggleVisibilityWithAction(post.tags.isNotEmpty() && !post.spaceTag.isNetworkType()) {
            binding.spaceNameBadge.bindTags(listOf(post.spaceTag), getDefaultTypeDataColor())
        }
        binding.spaceNameBadge.setRightBorderColor(post.spaceTag.theme.headerColor)

        binding.description.text = HtmlUtil.stripHtml(post.text)
        binding.attributionAvatar.setAvatarUrl(post.creator.avatarUrl)
        binding.supportText.text = HtmlUtil.stripHtml(post.creator.fullName)

        val hasImage = post.mainImageUrl.isNotBlank() || post.embeddedLink.imageUrl.isNotBlank()
        // The match is exact and case-sensitive against "Question".
        val isQuestion = post.tags.any { it.type == "Question" }

        binding.playButton.visible(post.isVideo || post.embeddedLink.isVideo())
        binding.postQuestionIcon.visible(isQuestion)
        // The image view is shown for questions even without an image, but a URL is loaded only
        // when one exists. mainImageUrl is preferred: if it is blank and the embedded link's image
        // is "x", "x" is loaded.
        binding.postImage.toggleVisibilityWithAction(hasImage || isQuestion) {
            if (hasImage) {
                binding.postImage.setImageUrl(post.mainImageUrl.ifBlank { post.embeddedLink.imageUrl })
            }
        }
    }
}
