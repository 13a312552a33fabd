package com.syrino.android.features.chat.fragments

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.dispatch.DispatchLambda
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.extensions.EventBus
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.Person
import com.syrino.android.features.chat.data.Conversation

/** A chat with picked members, in the screen used while the network hasn't the new chat on; a new one is created by its first message. */
class LegacyPairConversationDetailFragment : LegacyBaseConversationDetailFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { EventBus.subscribe().filterIsInstance<PrivateChatEvent>().collect { DispatchLambda(this@LegacyPairConversationDetailFragment, 11)(it) } }
    }

    companion object {
        /** Shows [conversation]'s screen, then tells [onShown]. */
        @JvmStatic
        fun beginCreate(conversation: Conversation, onShown: MNConsumer<Any?>) {
            FragmentNavigator.showFragment(LegacyPairConversationDetailFragment().apply { this.conversation = conversation })
            onShown.accept(conversation)
        }

        @JvmStatic
        fun launchForMember(person: Person) = launchPairConversation(person, this::beginCreate)
        fun launchForMember(member: com.syrino.android.data.json.MemberData) = launchForMember(Person(member.id, member.firstName, false, false, member.lastName))
    }
}
