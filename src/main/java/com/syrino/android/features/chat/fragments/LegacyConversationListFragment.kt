package com.syrino.android.features.chat.fragments

/** The chat tab while the network hasn't the new chat on. */
class LegacyConversationListFragment : ConversationListFragment() {
    override val backAction: Int? = 17
}
