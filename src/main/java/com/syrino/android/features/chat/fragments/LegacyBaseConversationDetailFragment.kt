package com.syrino.android.features.chat.fragments

/** A conversation's screen while the network hasn't the new chat on. */
open class LegacyBaseConversationDetailFragment : BaseConversationDetailFragment() {
    override val backAction: Int? = 16
    override val keyboardAction = 13

    /** Fetches the conversation again for what changed while the screen wasn't told. */
    fun refreshConversation() = handleReconnection()

    companion object
}
