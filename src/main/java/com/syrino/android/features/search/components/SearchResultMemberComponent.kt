/*
 * Renders one member search result and sends a tap to either a private chat or the member's
 * profile. onPopulateView fills the type badge from the member's attribution title for the model's
 * space context, strips HTML from the full name, and shows the location only when it is not blank.
 * On a tap, the action is logged, then model.isSpaceMemberSearchResult picks openP2PChat or
 * openMemberProfile. onBackPressed runs after either branch, including when the chat is refused
 * for a blocked member.
 */
package com.syrino.android.features.search.components

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.syrino.android.R
import com.syrino.android.app.analytics.MNAnalytics
import com.syrino.android.app.models.strings.CommonStrings
import com.syrino.android.features.chat.utils.ChatUtils
import com.syrino.android.features.chat.utils.P2PChatOldActivity
import com.syrino.android.features.profile.screens.SpaceMemberProfileScreen
import com.syrino.android.databinding.ComponentSearchResultMemberBinding
import com.syrino.android.extensions.getAttributionTitle
import com.syrino.android.extensions.toggleVisibilityWithAction
import com.syrino.android.extensions.visible
import com.syrino.android.features.search.models.SearchResultMemberModel
import com.syrino.android.models.utils.HtmlUtil
import com.syrino.android.ui.components.todo_base.AutoComponentViewBinding
import com.syrino.android.ui.components.todo_base.BaseComponent

@StabilityInferred(parameters = 0)
class SearchResultMemberComponent(
        model: SearchResultMemberModel
) : BaseComponent<SearchResultMemberComponent, SearchResultMemberModel>(model) {

    override val layoutResource: Int
        get() = R.layout.component_search_result_member

    val binding by AutoComponentViewBinding(this) {
        ComponentSearchResultMemberBinding.bind(it.rootView)
    }

    override fun onInitializeLayout(view: View) {
        rootView.setOnClickListener {
            // The log call comes before the branch, so every tap is recorded whichever screen it
            // leads to.
            MNAnalytics.logSearchMemberResultAction(model.memberData)
            if(model.isSpaceMemberSearchResult)
                openP2PChat()
            else
                openMemberProfile()
            onBackPressed()
        }
    }

    override fun onRenderLayout() {}

    override fun onPopulateView() {
        val member = model.memberData
        // The attribution title is resolved to text with viewContext, and this badge is always
        // made visible, unlike the flag-driven badges of the other result types.
        binding.resultTypeBadge.setTitle(member.getAttributionTitle(model.spaceContext).get(viewContext))
        binding.resultTypeBadge.visible()
        binding.body.text = HtmlUtil.stripHtml(member.fullName)
        // The icon and the text share the same isNotBlank check, so a location of only spaces
        // hides both.
        binding.supportIcon.visible(member.location.isNotBlank())
        binding.supportText.toggleVisibilityWithAction(member.location.isNotBlank(), { it.text = member.location })
        binding.avatar.setAvatarUrl(member.avatarUrl)
    }

    private fun openP2PChat() {
        // When the member has blocked the person, a short toast is shown and no conversation is
        // requested.
        if(model.memberData.blockedByPerson) {
            toastShort(CommonStrings.chat_error_blocked_by_person.get())
            return
        }

        // The conversation id arrives only through the callback, so the chat activity starts from
        // there with that id and the member's uuid.
        ChatUtils.getOrCreatePrivateConversation(
            model.spaceId,
            model.memberData.userUuid)
        { conversationId ->
            P2PChatOldActivity.startActivity(conversationId, model.memberData.userUuid)
        }
    }

    private fun openMemberProfile() {
        navigate(SpaceMemberProfileScreen(model.memberData.userUuid))
    }
}
