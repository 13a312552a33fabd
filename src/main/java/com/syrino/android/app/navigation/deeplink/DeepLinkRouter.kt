package com.syrino.android.app.navigation.deeplink

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.deeplink.ConversationDeepLinkConsumer
import app.deeplink.ConversationDeepLinkHandler
import app.deeplink.SpaceConversationFetchLambda
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.contexts.MBApplication
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.chat.data.Conversations
import com.syrino.android.features.chat.fragments.ConversationListFragment
import kotlinx.coroutines.launch
import com.google.gson.Gson
import com.syrino.android.features.detail.comments.screens.CommentsFragment
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.content.polls.views.fragments.lists.PublicAnswerersFragment
import com.syrino.android.features.feed.models.PollCard
import com.syrino.android.ui.screens.AnnouncementFragment

/**
 * Opens the chat links: …/conversations (the chat tab), …/conversations/{id} and
 * …/spaces/{id}/chat, each with optional message_id and reply_to_id; …/polls/{id}/answerers, who
 * answered a poll, …/posts/{id}/comments with an optional comment_id to highlight, and
 * …/announcements/{id}. Returns the link's context,
 * or null for a link it does not open.
 */
object DeepLinkRouter {
    fun open(uri: Uri): DeepLinkContext? {
        val context = DeepLinkContext(uri.toString())
        val parts = listOfNotNull(uri.host) + uri.pathSegments
        when {
            parts.lastOrNull() == "conversations" -> {
                FragmentNavigator.showFragment(ConversationListFragment())
                context.signalSuccess()
            }
            context.conversationId != 0L -> Conversations.getOrFetch(FragmentNavigator.subscriptionHandler, context.conversationId,
                Conversation.GoToMessageData(context.messageIdParam, context.replyToIdParam),
                ConversationDeepLinkHandler(false, context, 0), ConversationDeepLinkConsumer(context, 5))
            parts.size > 2 && parts[parts.size - 3] == "polls" && parts.last() == "answerers" ->
                NetworkPresenter.getPost(FragmentNavigator.subscriptionHandler, parts[parts.size - 2].toLong(), {
                    PublicAnswerersFragment.create(Gson().fromJson(it, PollCard::class.java)).show()
                    context.signalSuccess()
                }, { context.signalError(it) })
            parts.size > 2 && parts[parts.size - 3] == "posts" && parts.last() == "comments" -> {
                CommentsFragment.create(parts[parts.size - 2].toLong(), uri.getQueryParameter("comment_id")?.toLongOrNull() ?: 0).show()
                context.signalSuccess()
            }
            parts.size > 1 && parts[parts.size - 2] == "announcements" ->
                NetworkPresenter.getAnnouncement(FragmentNavigator.subscriptionHandler, parts.last().toLong(), {
                    FragmentNavigator.showFragment(AnnouncementFragment.newInstance(it))
                    context.signalSuccess()
                }, { context.signalError(it) })
            context.spaceId != 0L && parts.lastOrNull() == "chat" ->
                MBApplication.mainActivity.lifecycleScope.launch { SpaceConversationFetchLambda(context, false)() }
            else -> return null
        }
        return context
    }
}
