package com.syrino.android.features.chat.utils

import com.google.gson.JsonObject
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.chat.fragments.LegacyPairConversationDetailFragment
import com.syrino.android.features.chat.fragments.PairConversationDetailFragment
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand

object ChatUtils {
    /**
     * Hands the id of the one-to-one chat with member [userUuid] to [onResult]; with none yet, a new chat with
     * them begins, created by its first message. Chats are the network's, so [spaceId] does not narrow the lookup.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getOrCreatePrivateConversation(spaceId: Long, userUuid: String, onResult: (Long) -> Unit) {
        val memberId = userUuid.toLong()
        NetworkPresenter.getMemberConversation(FragmentNavigator.subscriptionHandler, listOf(memberId), arrayOf(), MNConsumer { json: JsonObject ->
            if (json.has("id")) onResult(Conversations.keep(json).id)
            // A new chat is titled with the member's name, on the chat screen the network's flag picks.
            else NetworkPresenter.getMember(FragmentNavigator.subscriptionHandler, memberId, MNConsumer { member ->
                if (Network.current().isFeatureFlagEnabled(TransitionalFeatureFlag.ANDROID_CHAT_COMPOSE_MIGRATION)) PairConversationDetailFragment.launchForMember(member)
                else LegacyPairConversationDetailFragment.launchForMember(member) }, MNConsumer { DialogUtil.showError(it as CommandError) })
        }, MNConsumer { DialogUtil.showError(it as CommandError) })
    }
}

/** Opens the one-to-one chat [conversationId] (the old chat screen's entry); [userUuid] is the member chatted with. */
object P2PChatOldActivity {
    @Suppress("UNUSED_PARAMETER")
    fun startActivity(conversationId: Long, userUuid: String) =
        Conversations.getOrFetch(FragmentNavigator.subscriptionHandler, conversationId, Conversation.GoToMessageData.EMPTY,
            MNConsumer { sendNavigationCommand(NavigateToChat(it)) }, MNConsumer { DialogUtil.showError(it as CommandError) })
}
