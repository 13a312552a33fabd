package com.syrino.android.features.chat.fragments

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.Person
import com.syrino.android.features.chat.data.Conversation

/** A chat with picked members, in the screen used while the network hasn't the new chat on; a new one is created by its first message. */
class LegacyPairConversationDetailFragment : LegacyBaseConversationDetailFragment() {
    companion object {
        /** Shows [conversation]'s screen, then tells [onShown]. */
        @JvmStatic
        fun beginCreate(conversation: Conversation, onShown: MNConsumer<Any?>) {
            FragmentNavigator.showFragment(LegacyPairConversationDetailFragment().apply { this.conversation = conversation })
            onShown.accept(conversation)
        }

        @JvmStatic
        fun launchForMember(person: Person) = launchPairConversation(person)
        fun launchForMember(member: com.syrino.android.data.json.MemberData) = launchForMember(Person(member.id, member.firstName, false, false, member.lastName))
    }
}
