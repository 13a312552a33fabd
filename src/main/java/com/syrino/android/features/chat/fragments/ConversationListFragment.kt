package com.syrino.android.features.chat.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.chat.compose.conversation.list.ConversationListItemComponent
import com.syrino.android.features.chat.compose.conversation.list.ConversationListItemModel
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand

/** The chat tab: the member's conversations, newest first; a row opens its conversation. */
class ConversationListFragment : Fragment() {
    private val conversations = mutableStateListOf<Conversation>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(inflater.context).apply {
            setContent {
                MNTheme {
                    if (conversations.isEmpty()) Text(stringResource(R.string.chat_no_conversations))
                    LazyColumn {
                        items(conversations) {
                            ConversationListItemComponent(ConversationListItemModel(it), onClick = { sendNavigationCommand(NavigateToChat(it)) })
                        }
                    }
                }
            }
        }

    override fun onStart() {
        super.onStart()
        Conversations.fetchAll(FragmentNavigator.subscriptionHandler,
            MNConsumer { conversations.clear(); conversations.addAll(it) }, MNConsumer { DialogUtil.showError(it as CommandError) })
    }
}
