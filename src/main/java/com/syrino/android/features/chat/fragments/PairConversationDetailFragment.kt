/*
 * launchPairConversation asks the network for the conversation with one member's id. If the reply
 * has an "id", it is kept through Conversations.keep. Otherwise an unsaved PAIR conversation is
 * built, titled with the first and last names that are present: first name "Ana" and last name
 * null gives "Ana". Either result goes to begin with a no-op consumer, and a failed lookup shows
 * an error dialog. beginCreate is the begin step used here.
 */
package com.syrino.android.features.chat.fragments

import com.google.gson.JsonObject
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
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.models.Person
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.ui.utils.DialogUtil

/** Opens the one-to-one conversation with a member, looked up by their id, in [begin]'s screen; with none yet, it begins one, created by its first message. */
internal fun launchPairConversation(person: Person, begin: (Conversation, MNConsumer<Any?>) -> Unit) =
    NetworkPresenter.getMemberConversation(FragmentNavigator.subscriptionHandler, listOf(person.id), arrayOf(), MNConsumer { json: JsonObject ->
        begin(if (json.has("id")) Conversations.keep(json) else Conversation(listOfNotNull(person.firstName, person.lastName).joinToString(" "), MNString.fromString(""), "",
            type = Conversation.Type.PAIR, memberIds = listOf(person.id)), MNConsumer {})
    }, MNConsumer { DialogUtil.showError(it as CommandError) })

/** A chat with picked members; a new one is created by its first message. */
class PairConversationDetailFragment : BaseConversationDetailFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collection runs in lifecycleScope, so it ends with the fragment; each
        // PrivateChatEvent goes to a DispatchLambda for this fragment with code 12.
        lifecycleScope.launch { EventBus.subscribe().filterIsInstance<PrivateChatEvent>().collect { DispatchLambda(this@PairConversationDetailFragment, 12)(it) } }
    }

    companion object {
        /** Shows [conversation]'s screen, then tells [onShown]. */
        @JvmStatic
        fun beginCreate(conversation: Conversation, onShown: MNConsumer<Any?>) {
            // The conversation is set before the fragment is shown, so the screen opens with it.
            FragmentNavigator.showFragment(PairConversationDetailFragment().apply { this.conversation = conversation })
            // onShown runs only after showFragment returns.
            onShown.accept(conversation)
        }

        @JvmStatic
        fun launchForMember(person: Person) = launchPairConversation(person, this::beginCreate)
        /**
         * Builds a Person from the member's id, first name and last name, with both boolean
         * arguments false, and then takes the Person path.
         */
        fun launchForMember(member: com.syrino.android.data.json.MemberData) = launchForMember(Person(member.id, member.firstName, false, false, member.lastName))
    }
}
