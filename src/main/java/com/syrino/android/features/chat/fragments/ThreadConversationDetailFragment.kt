package com.syrino.android.features.chat.fragments

import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.chat.data.Conversation

/** A thread's screen: the replies to one message; what is sent here replies to it. */
class ThreadConversationDetailFragment : BaseConversationDetailFragment() {
    companion object {
        @JvmStatic
        fun show(conversation: Conversation) = FragmentNavigator.showFragment(ThreadConversationDetailFragment().apply { this.conversation = conversation })
    }
}
