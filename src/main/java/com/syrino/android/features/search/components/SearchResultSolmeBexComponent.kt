/*
 * Renders one SolmeBex search result: a type badge from the tag type name, a membership badge, the
 * name stripped of HTML, and an optional subtitle and avatar image. A tap refreshes the space
 * navigation stack with the SolmeBex id only when model.isJoined is true, then calls onBackPressed
 * either way.
 */
package com.syrino.android.features.search.components

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.syrino.android.R
import com.syrino.android.databinding.ComponentSearchResultSolmeBexBinding
import com.syrino.android.extensions.toggleVisibilityWithAction
import com.syrino.android.features.search.models.SearchResultSolmeBexModel
import com.syrino.android.models.utils.HtmlUtil
import com.syrino.android.ui.components.todo_base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.models.view.BadgeModel

@StabilityInferred(parameters = 0)
class SearchResultSolmeBexComponent(
    model: SearchResultSolmeBexModel
) : BaseComponent<SearchResultSolmeBexComponent, SearchResultSolmeBexModel>(model) {
    override val layoutResource: Int
        get() = R.layout.component_search_result_solme_bex

    val binding by AutoComponentViewBinding(this) {
        ComponentSearchResultSolmeBexBinding.bind(it.rootView)
    }

    override fun onInitializeLayout(view: View) {
        rootView.setOnClickListener {
            if(model.isJoined)
                getSpaceContext().refreshNavStack(model.solmeBex.id)
            onBackPressed()
        }
    }

    override fun onRenderLayout() {}

    override fun onPopulateView() {
        val tagTypeData = model.tagTypeData
        binding.resultTypeBadge.toggleVisibilityWithAction(tagTypeData.name.isNotBlank(), { it.setTitle(tagTypeData.name) })
        val solmeBex = model.solmeBex
        // createMembershipBadge can return null, so the joined badge is shown only for a non-null
        // model, and the let guard keeps null from reaching setModel.
        val badgeModel = BadgeModel.createMembershipBadge(solmeBex, true)
        binding.joinedBadge.toggleVisibilityWithAction(badgeModel != null, { view -> badgeModel?.let { view.setModel(it) } })
        binding.body.text = HtmlUtil.stripHtml(solmeBex.name)
        binding.description.toggleVisibilityWithAction(solmeBex.subtitle.isNotBlank(), { it.text = solmeBex.subtitle })
        // The image is shown only when lightAvatarUrl is not blank, and it always uses that light
        // avatar URL.
        binding.spaceImage.toggleVisibilityWithAction(solmeBex.lightAvatarUrl.isNotBlank(), { it.setAvatarUrl(solmeBex.lightAvatarUrl) })
    }
}
