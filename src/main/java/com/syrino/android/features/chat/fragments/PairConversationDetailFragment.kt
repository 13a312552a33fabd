package com.syrino.android.features.chat.fragments

import com.syrino.android.R
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.dispatch.DispatchLambda
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.extensions.EventBus
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.Person
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.utils.DialogUtil

/** Opens the one-to-one conversation with a member: the member's conversations that is no group and is titled with their name. */
internal fun launchPairConversation(person: Person) =
    Conversations.fetchAll(FragmentNavigator.subscriptionHandler, MNConsumer { conversations ->
        val name = listOfNotNull(person.firstName, person.lastName).joinToString(" ")
        val conversation = conversations.firstOrNull { !it.isGroupChat && it.title == name }
        if (conversation == null) ToastUtil.showNeutral(R.string.no_conversation_yet)
        else FragmentNavigator.showFragment(BaseConversationDetailFragment.create(conversation))
    }, MNConsumer { DialogUtil.showError(it as CommandError) })

/** A chat with picked members; a new one is created by its first message. */
class PairConversationDetailFragment : BaseConversationDetailFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { EventBus.subscribe().filterIsInstance<PrivateChatEvent>().collect { DispatchLambda(this@PairConversationDetailFragment, 12)(it) } }
    }

    companion object {
        /** Shows [conversation]'s screen, then tells [onShown]. */
        @JvmStatic
        fun beginCreate(conversation: Conversation, onShown: MNConsumer<Any?>) {
            FragmentNavigator.showFragment(PairConversationDetailFragment().apply { this.conversation = conversation })
            onShown.accept(conversation)
        }

        @JvmStatic
        fun launchForMember(person: Person) = launchPairConversation(person)
        fun launchForMember(member: com.syrino.android.data.json.MemberData) = launchForMember(Person(member.id, member.firstName, false, false, member.lastName))
    }
}
