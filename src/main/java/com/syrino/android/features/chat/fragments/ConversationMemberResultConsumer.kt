/*
 * Applies the results of member-picker requests to ConversationMemberFragment. callbackType picks
 * both the branch and the type that value is cast to, so a mismatched value throws
 * ClassCastException. Type 0 applies a loaded page and type 1 a load error. Type 2 handles a
 * button tap by looking up an existing conversation for the chosen members, and any other type
 * opens a conversation that was found.
 */
package com.syrino.android.features.chat.fragments

import chatcallbacks.ChatCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.ui.components.recycler.PaginationResult
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterModel
import com.syrino.android.ui.utils.DialogUtil
import dialogcallbacks.DialogCallback
import java.io.Serializable

class ConversationMemberResultConsumer(
    private val fragment: ConversationMemberFragment,
    private val callbackType: Int
) : MNConsumer<Any>, Serializable {
    @Throws(Throwable::class)
    override fun acceptThrows(value: Any) {
        when (this.callbackType) {
            0 -> {
                // The page is only type-checked; this branch works from chatStartMembers and
                // memberPresence.
                value as PaginationResult
                val presence = fragment.memberPresence
                // Re-select members that are already part of the selection
                fragment.chatStartMembers.forEachIndexed { index, model ->
                    if (presence.any { avatar -> model.memberData.id == avatar.person.id }) {
                        fragment.chatStartMembers.selectMemberAt(index)
                    }
                }
                // When presence is full, every row not yet selected is disabled.
                if (presence.isFull) {
                    fragment.chatStartMembers.disableAllUnselected()
                }
                val component = fragment.recyclerComponent
                if (component.isRecyclerRefreshing()) {
                    component.toggleRecyclerRefreshing(false)
                }
                // The whole list is redrawn because selection and enabled state can change on any
                // row.
                fragment.adapter.notifyDataSetChanged()
            }
            1 -> {
                val error = value as CommandError
                if (fragment.recyclerComponent.isRecyclerRefreshing()) {
                    fragment.recyclerComponent.toggleRecyclerRefreshing(false)
                }
                DialogUtil.showError(error, DialogCallback(11))
            }

            2 -> {
                val buttonGutterModel = value as ButtonGutterModel
                val memberList = fragment.memberPresence.memberList
                // With no members in presence, the tap does nothing and the button is left
                // unchanged.
                if (memberList.isNotEmpty()) {
                    // The button is marked busy before the request, and
                    // MemberConversationErrorConsumer type 0 clears the busy state if the lookup
                    // fails.
                    buttonGutterModel.markBusy(true)
                    NetworkPresenter.getMemberConversation(
                        fragment,
                        memberList.map { it.id }.toList(),
                        arrayOf<String>(),
                        ExistingConversationConsumer(fragment, memberList, 2),
                        MemberConversationErrorConsumer(buttonGutterModel, 0)
                    )
                }
            }
            else -> {
                val conversation = value as Conversation
                // The compose flag decides which pair detail screen is started for the
                // conversation.
                if (fragment.isNewComposeChatEnabled()) {
                    PairConversationDetailFragment.beginCreate(conversation, ChatCallback(26))
                } else {
                    LegacyPairConversationDetailFragment.beginCreate(conversation, ChatCallback(27))
                }
            }
        }
    }
}
