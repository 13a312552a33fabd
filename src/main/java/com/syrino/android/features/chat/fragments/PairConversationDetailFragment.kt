package com.syrino.android.features.chat.fragments

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.chat.data.Conversation

/** A chat with picked members; a new one is created by its first message. */
class PairConversationDetailFragment : BaseConversationDetailFragment() {
    companion object {
        /** Shows [conversation]'s screen, then tells [onShown]. */
        @JvmStatic
        fun beginCreate(conversation: Conversation, onShown: MNConsumer<Any?>) {
            FragmentNavigator.showFragment(PairConversationDetailFragment().apply { this.conversation = conversation })
            onShown.accept(conversation)
        }
    }
}
