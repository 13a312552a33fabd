/*
 * Renders one poll search result: a tag-type badge, an optional space badge, the poll title
 * stripped of HTML, a poll-type icon tinted from the space theme, and the creator's avatar and
 * name. A tap calls openPoll on the poll with the model's spaceId and then onBackPressed. All view
 * filling happens in onPopulateView, and onRenderLayout is empty.
 */
package com.syrino.android.features.search.components

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.syrino.android.R
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.databinding.ComponentSearchResultPollBinding
import com.syrino.android.extensions.ColorPainter
import com.syrino.android.extensions.ifDarkLight
import com.syrino.android.extensions.toggleVisibilityWithAction
import com.syrino.android.features.search.models.SearchResultPollModel
import com.syrino.android.models.utils.HtmlUtil
import com.syrino.android.ui.components.todo_base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo_base.BaseComponent

@StabilityInferred(parameters = 0)
class SearchResultPollComponent(
    model: SearchResultPollModel
) : BaseComponent<SearchResultPollComponent, SearchResultPollModel>(model) {
    override val layoutResource: Int
        get() = R.layout.component_search_result_poll

    val binding by AutoComponentViewBinding(this) {
        ComponentSearchResultPollBinding.bind(it.rootView)
    }

    override fun onInitializeLayout(view: View) {
        rootView.setOnClickListener {
            model.pollData.openPoll(model.spaceId)
            onBackPressed()
        }
    }

    override fun onRenderLayout() {}

    override fun onPopulateView() {
        val tagTypeData = model.tagTypeData
        // The type badge is hidden when the tag type has a blank name.
        binding.resultTypeBadge.toggleVisibilityWithAction(tagTypeData.name.isNotBlank(), { it.setTitle(tagTypeData.name) })
        val pollData = model.pollData
        binding.spaceNameBadge.apply {
            // The space badge shows only when the poll has at least one tag and its space tag is
            // not of network type; the header-colour border below is set in either case.
            toggleVisibilityWithAction(pollData.tags.isNotEmpty() && !pollData.spaceTag.isNetworkType, {
                it.setTitle(pollData.spaceTag.name)
            })
            setRightBorderColor(pollData.spaceTag.theme.headerColor)
        }

        binding.body.text = HtmlUtil.stripHtml(pollData.title)
        binding.pollImage.apply {
            // Picks the icon from pollType; for example "continuous" gives the hot/cold icon,
            // while any unlisted type falls back to the percent icon, the same as "percentage".
            setImageResource(
                when(pollData.pollType) {
                    "percentage" -> R.drawable.poll_percent_circle_24
                    "continuous" -> R.drawable.poll_hotcold_circle_24
                    "list" -> R.drawable.poll_multichoice_circle_24
                    else -> R.drawable.poll_percent_circle_24
                }
            )

            // With a light button colour the icon takes the theme's textOnButtonColor; otherwise
            // ifDarkLight chooses between grey_7 and semantic_placeholder.
            ColorPainter.paintColor(this,
                when(pollData.spaceTag.theme.isButtonColorLight) {
                    true -> pollData.spaceTag.theme.textOnButtonColor
                    false -> ifDarkLight(MNColor.grey_7, MNColor.semantic_placeholder)
                }
            )

            // The flag is always true, so the image is always shown and carries the poll id as its
            // view tag.
            toggleVisibilityWithAction(true, {
                it.tag = pollData.id
            })
        }
        binding.attributionAvatar.setAvatarUrl(pollData.creator.avatarUrl)
        binding.supportText.text = HtmlUtil.stripHtml(pollData.creator.fullName)
    }
}
