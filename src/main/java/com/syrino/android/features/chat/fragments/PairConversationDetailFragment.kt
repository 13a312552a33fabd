package com.syrino.android.features.chat.fragments

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.models.Person
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.utils.DialogUtil

/** Opens the one-to-one conversation with a member: the member's conversations that is no group and is titled with their name. */
private fun launchPairConversation(person: Person) =
    Conversations.fetchAll(FragmentNavigator.subscriptionHandler, MNConsumer { conversations ->
        val name = listOfNotNull(person.firstName, person.lastName).joinToString(" ")
        val conversation = conversations.firstOrNull { !it.isGroupChat && it.title == name }
        if (conversation == null) ToastUtil.showNeutral(R.string.no_conversation_yet)
        else FragmentNavigator.showFragment(BaseConversationDetailFragment.create(conversation))
    }, MNConsumer { DialogUtil.showError(it as CommandError) })

/** The one-to-one conversation screen (Compose chat). */
class PairConversationDetailFragment {
    companion object {
        @JvmStatic
        fun launchForMember(person: Person) = launchPairConversation(person)
    }
}

/** The one-to-one conversation screen from before the Compose chat; both open the same conversation screen now. */
class LegacyPairConversationDetailFragment {
    companion object {
        @JvmStatic
        fun launchForMember(person: Person) = launchPairConversation(person)
    }
}
