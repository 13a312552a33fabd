package com.syrino.android.features.chat.fragments

import androidx.compose.ui.graphics.toArgb
import app.lambdas.ComposeLambdaDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.navigation.NavigationAction
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.actions.MessageSendConsumer
import com.google.gson.JsonObject
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.commands.NavigateToChat
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.body.ChatMessageBody
import com.syrino.android.features.chat.data.ChatEvents
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.app.models.strings.MNString
import androidx.core.os.bundleOf
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import com.syrino.android.utils.sendNavigationCommand
import kotlinx.coroutines.launch
import timber.log.Timber

/** The dark chat's text buttons take the dark scheme's primary, as the light scheme's purple reads poorly on its dark page. */
internal val chatTextButtonColors: ButtonColors @androidx.compose.runtime.Composable get() = ButtonDefaults.textButtonColors(contentColor = darkColorScheme().primary)

/**
 * A conversation's screen: its messages, kept up to date while it lives (a drop of the realtime
 * connection refetches them), following the newest one while scrolled to the bottom; a message
 * with replies opens its thread; a field sends a message.
 */
open class BaseConversationDetailFragment : MBFragment() {
    lateinit var conversation: Conversation
    private val listState = LazyListState()
    /** What is typed and not yet sent; it outlives the view, as the list's place does. */
    private var draft by mutableStateOf("")
    private var badgeTitle by mutableIntStateOf(R.string.latest_message)
    var shouldShowFloatingBadge by mutableStateOf(false)
    val isFloatingBadgeEnabled: Boolean get() = !conversation.isThread
    /** The NavigationActions of the screen's back button (when it has one) and of raising the keyboard over a new conversation. */
    open val backAction: Int? = null
    open val keyboardAction = 6

    /** The conversation screen's body; ComposeLambdaDispatcher case 9 draws it in the dark theme. */
    val content: @androidx.compose.runtime.Composable () -> Unit = {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            backAction?.let { TextButton({ NavigationAction(it).run() }, colors = chatTextButtonColors) { Text(stringResource(R.string.back)) } }
            Text(conversation.title)
            Box(Modifier.weight(1f)) {
                LazyColumn(state = listState) {
                    items(conversation.messages) { message ->
                        Text(message.text)
                        if (message.replyCount > 0) TextButton({ openThread(message) }, colors = chatTextButtonColors) {
                            Text(pluralStringResource(R.plurals.chat_replies, message.replyCount, message.replyCount))
                        }
                    }
                }
                if (shouldShowFloatingBadge) Button({ shouldShowFloatingBadge = false; scrollToPosition(lastItemIndex(), true) },
                    Modifier.align(Alignment.TopCenter)) { Text(stringResource(badgeTitle)) }
            }
            conversation.typingName?.let { Text(stringResource(R.string.chat_typing, it)) }
            Row {
                val focus = remember { FocusRequester() }
                TextField(draft, { draft = it }, Modifier.weight(1f).focusRequester(focus), placeholder = { Text(stringResource(R.string.chat_message_hint)) })
                // A new conversation has nothing to read yet: the member starts typing.
                LaunchedEffect(Unit) { if (conversation.isNew) { focus.requestFocus(); NavigationAction(keyboardAction).run() } }
                Button({ if (send(draft)) draft = "" }, enabled = draft.isNotBlank()) { Text(stringResource(R.string.send)) }
            }
        }
        // Checked before the new message is laid out: at the bottom till now, so follow it. A link's message, when this
        // conversation holds it, is shown once in place of the latest.
        LaunchedEffect(conversation.messages.size) {
            val linked = conversation.messages.indexOfFirst { it.id == conversation.goToMessageData.messageId }
            if (linked >= 0) { conversation.goToMessageData = Conversation.GoToMessageData.EMPTY; scrollToPosition(linked, false) }
            else if (ConversationDetailCheckAction(this@BaseConversationDetailFragment, 0)() as Boolean) scrollToPosition(conversation.messages.lastIndex, false)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(inflater.context).apply { setContent(ComposeLambdaDispatcher(this@BaseConversationDetailFragment, 9) as @androidx.compose.runtime.Composable () -> Unit)
            // The screen's dark theme draws light text, so it stands on the theme's dark background.
            setBackgroundColor(com.syrino.android.app.theme.getMNColors(true).background.toArgb()) }

    /** Keeps the conversation while the screen is made again (a rotation), which makes it with none. */
    class ConversationHolder : ViewModel() { var conversation: Conversation? = null }
    private val holder: ConversationHolder by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (::conversation.isInitialized) holder.conversation = conversation else holder.conversation?.let { conversation = it }
        // After the process was gone only the saved state is left; onStart reads the messages again by the id.
        if (!::conversation.isInitialized) savedInstanceState?.getBundle("conversation")?.let { b ->
            conversation = Conversation(b.getString("title").orEmpty(), MNString.fromString(""), "", isGroupChat = b.getBoolean("group"),
                isThread = b.getBoolean("thread"), isSolmeBexAllMemberChat = b.getBoolean("all"), id = b.getLong("id"),
                type = b.getString("type")?.let(Conversation.Type::valueOf), rootConversationId = b.getLong("root"),
                messageId = b.getLong("message"), memberIds = b.getLongArray("members")?.toList().orEmpty())
            holder.conversation = conversation
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle("conversation", bundleOf("title" to conversation.title, "group" to conversation.isGroupChat,
            "thread" to conversation.isThread, "all" to conversation.isSolmeBexAllMemberChat, "id" to conversation.id,
            "type" to conversation.type?.name, "root" to conversation.rootConversationId, "message" to conversation.messageId,
            "members" to conversation.memberIds.toLongArray()))
    }

    override fun onStart() {
        super.onStart()
        // What came while the screen was closed (unsubscribed) is read again.
        if (!conversation.isNew) { ChatEvents.subscribe(conversation, ConversationDetailCheckAction(this, 1)); handleReconnection() }
    }

    override fun onResume() {
        super.onResume()
        markShowing(true)
    }

    override fun onPause() {
        markShowing(false)
        super.onPause()
    }

    override fun onDestroy() {
        ChatEvents.unsubscribe(conversation)
        super.onDestroy()
    }

    open fun markShowing(showing: Boolean) {
        conversation.isShowing = showing
    }

    /** Sends [text]; false when it was held back (the typed text then stays). */
    open fun send(text: String): Boolean {
        MessageSendConsumer(0, this, conversation, ChatMessageBody(text, conversation.memberIds)).accept(
            MNAction { ChatEvents.subscribe(conversation, ConversationDetailCheckAction(this, 1)) },
            MNConsumer<CommandError> { DialogUtil.showError(it) })
        return true
    }

    /** Opens conversation [conversationId], fetching it when it isn't kept, aimed at the message handed to it. */
    fun navigateToChat(conversationId: Long) {
        Conversations.getOrFetch(FragmentNavigator.subscriptionHandler, conversationId, Conversations.target(conversationId),
            MNConsumer { sendNavigationCommand(NavigateToChat(it)) }, MNConsumer { DialogUtil.showError(it as CommandError) })
    }

    fun openThread(message: Conversation.Message) {
        Conversations.getOrFetch(FragmentNavigator.subscriptionHandler, message.threadId, Conversation.GoToMessageData.EMPTY,
            MNConsumer { lifecycleScope.launch { ScrollToLatestMessageAction(this@BaseConversationDetailFragment, it)() } },
            MNConsumer { DialogUtil.showError(it as CommandError) })
    }

    class ChatArguments(val conversationId: Long)

    fun chatArguments() = ChatArguments(conversation.id)

    /** Shows the conversation's title as the screen's. */
    fun updateTitle() { activity?.title = conversation.title }

    fun bottomFirstVisibleItemIndex() = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1

    fun lastItemIndex() = listState.layoutInfo.totalItemsCount - 1

    fun scrollToPosition(position: Int, smooth: Boolean) {
        lifecycleScope.launch { if (smooth) listState.animateScrollToItem(position.coerceAtLeast(0)) else listState.scrollToItem(position.coerceAtLeast(0)) }
    }

    fun setFloatingBadgeTitle(title: Int) {
        badgeTitle = title
    }

    /** Reads the conversation again from the server. */
    fun refreshConversation() = handleReconnection()

    /** Fetches the conversation again for the messages missed while the realtime connection was down. */
    fun handleReconnection() {
        NetworkPresenter.getConversation(FragmentNavigator.subscriptionHandler, conversation.id,
            // The server's list stands: a message removed meanwhile goes, and reply counts are brought up to date.
            MNConsumer { json: JsonObject -> conversation.messages.clear(); json.getAsJsonArray("messages").forEach { Conversations.addMessage(conversation, it.asJsonObject) } },
            MNConsumer { Timber.w("Could not refetch conversation %d: %s", conversation.id, it.message) })
    }

    companion object {
        fun create(conversation: Conversation) = BaseConversationDetailFragment().apply { this.conversation = conversation }
    }
}
