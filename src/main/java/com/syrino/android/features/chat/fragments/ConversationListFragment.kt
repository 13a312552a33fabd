package com.syrino.android.features.chat.fragments

import androidx.compose.ui.graphics.toArgb
import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import app.lambdas.ComposeLambdaDispatcher
import app.actions3.DispatchAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.res.stringResource
import app.actions.ConversationActionRunnable
import app.actions3.ActionDispatcher
import app.navigation.NavigationAction
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.component.searchbar.SearchBarComponent
import com.syrino.android.app.component.searchbar.SearchBarModel
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import com.syrino.android.features.chat.compose.conversation.list.ConversationListItemComponent
import com.syrino.android.features.chat.compose.conversation.list.ConversationListItemModel
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.data.json.MemberData
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand

/**
 * The chat tab: the member's conversations, newest first; a row opens its conversation, a long
 * press offers its actions, and coming back refreshes the row that was opened.
 */
open class ConversationListFragment : MBFragment() {
    private val conversations = mutableStateListOf<Conversation>()
    private var opened: Conversation? = null
    private var menuFor by mutableStateOf<Conversation?>(null)
    /** The NavigationAction of the list's back button, when it has one. */
    open val backAction: Int? = null
    private val members = mutableStateListOf<MemberData>()
    val searchBarComponent = SearchBarComponent(SearchBarModel(MNConsumer { ActionDispatcher(this, 26)() }))

    /** The list screen's body; ComposeLambdaDispatcher case 10 draws it in the dark theme. */
    val content: @androidx.compose.runtime.Composable () -> Unit = {
        if (conversations.isEmpty()) Text(stringResource(R.string.chat_no_conversations))
        LazyColumn {
            backAction?.let { item { TextButton({ NavigationAction(it).run() }, colors = chatTextButtonColors) { Text(stringResource(R.string.back)) } } }
            // The field's dark text stands on a white field, over the dark list.
            item { AndroidView({ searchBarComponent.binding.root.apply { (parent as? ViewGroup)?.removeView(this); setBackgroundColor(android.graphics.Color.WHITE) } }) }
            items(members) { TextButton({ if (Network.current().isFeatureFlagEnabled(TransitionalFeatureFlag.ANDROID_CHAT_COMPOSE_MIGRATION)) PairConversationDetailFragment.launchForMember(it)
                else LegacyPairConversationDetailFragment.launchForMember(it) }, colors = chatTextButtonColors) { Text(it.fullName) } }
            item { TextButton({ FragmentNavigator.showFragment(ConversationMemberFragment()) }, colors = chatTextButtonColors) { Text(stringResource(R.string.chat_new)) } }
            item { TextButton({ NavigationAction(4).run() }, colors = chatTextButtonColors) { Text(stringResource(R.string.refresh)) } }
            item { TextButton({ NavigationAction(8).run() }, colors = chatTextButtonColors) { Text(stringResource(R.string.chat_settings)) } }
            items(conversations) {
                ConversationListItemComponent(ConversationListItemModel(it), onClick = { opened = it; sendNavigationCommand(NavigateToChat(it)) },
                    onLongClick = { menuFor = it })
            }
        }
        menuFor?.let { DropdownMenu(true, { menuFor = null }) { Actions(it) } }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(inflater.context).apply { setContent(ComposeLambdaDispatcher(this@ConversationListFragment, 10) as @androidx.compose.runtime.Composable () -> Unit)
            // The screen's dark theme draws light text, so it stands on the theme's dark background.
            setBackgroundColor(com.syrino.android.app.theme.getMNColors(true).background.toArgb()) }

    @androidx.compose.runtime.Composable
    private fun Actions(conversation: Conversation) {
        val actions = listOfNotNull(R.string.chat_open_latest to 0, (R.string.chat_copy_last_message to 1).takeIf { conversation.messages.isNotEmpty() },
            (R.string.chat_open_thread to 2).takeIf { conversation.isThread }, R.string.chat_archive to 3)
        actions.forEach { (title, case) ->
            DropdownMenuItem({ Text(stringResource(title)) }, { menuFor = null; ConversationActionRunnable(case, conversation).run() })
        }
    }

    /** Private chat was turned on or off: who can be messaged changed, so the list is read again. */
    fun handleTogglePrivateChatEvent(event: PrivateChatEvent) = reload()

    override fun onStart() {
        super.onStart()
        val back = opened
        opened = null
        if (back != null) DispatchAction(back, this, 16).run()
        else reload()
    }

    /** Lists the members whose name holds [term], to start a chat with; a blank term clears the list. */
    fun showMemberList(term: String) {
        members.clear()
        // An answer for a term typed over since is dropped, so the list holds the last term's members once.
        if (term.isNotBlank()) NetworkPresenter.getMembers(this, MNConsumer { found ->
            if (term == searchBarComponent.model.searchTerm) { members.clear(); members.addAll(found.filter { it.fullName.contains(term, true) }) } },
            MNConsumer { if (term == searchBarComponent.model.searchTerm) DialogUtil.showError(it) })
    }

    /** Fetches the whole list again. */
    fun reload() = Conversations.fetchAll(this, MNConsumer { conversations.clear(); conversations.addAll(it) }, MNConsumer { DialogUtil.showError(it as CommandError) })

    /** Puts [conversation] in place of the row with its id, newest first as fetchAll lists them. */
    fun replace(conversation: Conversation) {
        val i = conversations.indexOfFirst { it.id == conversation.id }
        if (i >= 0) conversations[i] = conversation
        conversations.sortByDescending { java.time.OffsetDateTime.parse(it.lastMessageAt) }
    }
}
