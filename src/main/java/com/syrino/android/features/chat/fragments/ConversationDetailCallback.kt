package com.syrino.android.features.chat.fragments

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.ui.utils.DialogUtil

/** The join-owning-space dialog's answer in a space's chat: kind 2 joins the space the chat belongs to. */
class ConversationDetailCallback(private val fragment: SolmeBexConversationDetailFragment, private val kind: Int) : MNAction {
    override fun runThrows() = joinOwningSpace(fragment, SolmeBex.get(fragment.conversation.id))
}

/** The same answer for the legacy chat screen. */
class LegacyConversationDetailCallback(private val fragment: LegacySolmeBexConversationDetailFragment, private val kind: Int) : MNAction {
    override fun runThrows() = joinOwningSpace(fragment, SolmeBex.get(fragment.conversation.id))
}

/** Joins [space], which then counts the member as joined. */
private fun joinOwningSpace(handler: com.syrino.android.presenters.utils.SubscriptionHandler, space: SolmeBex) =
    NetworkPresenter.joinSpace(handler, space.id, { space.isJoined = true }, DialogUtil::showError)
