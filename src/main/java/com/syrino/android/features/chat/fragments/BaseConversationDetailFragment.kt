package com.syrino.android.features.chat.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.chat.data.ChatEvents
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand

/** A conversation's screen: its messages, kept up to date while it shows, and a field to send one. */
open class BaseConversationDetailFragment : Fragment() {
    lateinit var conversation: Conversation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(inflater.context).apply {
            setContent {
                MNTheme {
                    Column(Modifier.fillMaxSize().padding(16.dp)) {
                        Text(conversation.title)
                        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) { conversation.messages.forEach { Text(it.text) } }
                        Row {
                            var text by remember { mutableStateOf("") }
                            TextField(text, { text = it }, Modifier.weight(1f), placeholder = { Text(stringResource(R.string.chat_message_hint)) })
                            Button({ send(text); text = "" }, enabled = text.isNotBlank()) { Text(stringResource(R.string.send)) }
                        }
                    }
                }
            }
        }

    override fun onStart() {
        super.onStart()
        ChatEvents.subscribe(conversation)
    }

    override fun onStop() {
        ChatEvents.unsubscribe(conversation)
        super.onStop()
    }

    fun send(text: String) {
        NetworkPresenter.sendMessage(FragmentNavigator.subscriptionHandler, conversation.id, text,
            MNConsumer { Conversations.addMessage(conversation, it) }, MNConsumer { DialogUtil.showError(it as CommandError) })
    }

    /** Opens conversation [conversationId], fetching it when it isn't kept. */
    fun navigateToChat(conversationId: Long) {
        Conversations.getOrFetch(FragmentNavigator.subscriptionHandler, conversationId, Conversation.GoToMessageData.EMPTY,
            MNConsumer { sendNavigationCommand(NavigateToChat(it)) }, MNConsumer { DialogUtil.showError(it as CommandError) })
    }

    companion object {
        fun create(conversation: Conversation) = BaseConversationDetailFragment().apply { this.conversation = conversation }
    }
}
