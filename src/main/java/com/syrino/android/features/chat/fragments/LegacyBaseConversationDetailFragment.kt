package com.syrino.android.features.chat.fragments

/** A conversation's screen while the network hasn't the new chat on. */
open class LegacyBaseConversationDetailFragment : BaseConversationDetailFragment() {
    override val backAction: Int? = 16
    override val keyboardAction = 13

    companion object
}
