/*
 * Routes an opened link by matching its host and path segments against an ordered set of patterns,
 * the first match winning. Each match starts a screen or a fetch, and the context is handed to the
 * callbacks, which later signal its success or error. A link with a muat parameter is not routed
 * at once: open parks it in deferredLink at stage 0 while the session is activated.
 * handleDeferredLink later takes the parked link, clears it and routes it, so open must run before
 * it for there to be anything to route. deferredLink and stage live on this singleton, so a new
 * muat link replaces any link still waiting.
 */
package com.syrino.android.app.navigation.deeplink

import com.syrino.android.app.models.spaces.TransitionalFeatureFlag
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.features.chat.fragments.LegacyConversationListFragment
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.deeplink.ConversationDeepLinkConsumer
import app.deeplink.ConversationDeepLinkHandler
import app.deeplink.SpaceConversationFetchLambda
import app.deeplink.DeepLinkCallback
import app.actions3.DispatchAction
import app.deeplink.DeepLinkResultConsumer
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.managers.AppSession
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.PostData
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

/**
 * Opens the chat links: …/conversations (the chat tab), …/conversations/{id} and
 * …/spaces/{id}/chat, each with optional message_id and reply_to_id; …/polls/{id}/answerers, who
 * answered a poll, …/posts/{id} (the post's screen) and …/posts/{id}/comments with an optional comment_id to highlight, each once the post is found, and
 * …/announcements/{id}; …/posts/{id}/edit; …/members/{id} (profile) and …/members/{id}/chat;
 * …/bundles/{id} (its bundle_token kept for buying); in a space …/polls/new, …/events/new, …/articles/new, …/tips/new, …/pinned,
 * …/settings/{page} and …/search?q=; a muat parameter signs in first. Returns the link's context,
 * or null for a link it does not open.
 */
object DeepLinkRouter {
    /** A link with a magic user access token first opens its session, waiting meanwhile as the deferred link. */
    fun open(uri: Uri): DeepLinkContext? {
        // The context reads muat from the query when it is built, so the muat check below needs no
        // parsing of its own.
        val link = DeepLinkContext(uri.toString())
        // Without a token the link is routed now, and route's own result is returned: the context,
        // or null for a link it does not open.
        val muat = link.muat ?: return route(link)
        // Parking replaces any earlier waiting link, and stage restarts at 0 for the new one.
        deferredLink = link
        stage = 0
        // The double-bang throws NullPointerException if no subscription handler is set. The link
        // is returned already, though routing happens only once handleDeferredLink takes it.
        AppSession.activate(FragmentNavigator.subscriptionHandler!!, muat, DeepLinkCallback(link, 0))
        return link
    }

    /** A link waiting for a session or network switch, and how far it got. */
    var deferredLink: DeepLinkContext? = null
    var stage = 0
    val hasDeferredLink get() = deferredLink != null
    /**
     * Records progress on the waiting link; this object never reads stage itself.
     */
    fun advanceStage(stage: Int) { this.stage = stage }
    fun clearDeferredLink() { deferredLink = null }

    /**
     * a and b are not read. Clearing before routing means each parked link is routed at most once
     * here. onError hears only of a link that route rejects outright; failures after routing
     * starts go to the context's own callbacks.
     */
    fun handleDeferredLink(onError: MNConsumer<CommandError>, @Suppress("UNUSED_PARAMETER") a: Boolean, @Suppress("UNUSED_PARAMETER") b: Boolean) {
        val link = deferredLink ?: return
        clearDeferredLink()
        if (route(link) == null) onError.accept(CommandError.deepLinkFailure())
    }

    /**
     * context.spaceId is 0 when the link names no space, so every caller checks it first.
     */
    private fun space(context: DeepLinkContext, onSuccess: MNConsumer<in OwnableSpace>, onError: MNConsumer<in CommandError>) =
        OwnableSpace.getOrFetch(FragmentNavigator.subscriptionHandler, context.spaceId, onSuccess, onError)

    /**
     * parts joins the host to the path segments. For example, a link with host "conversations" and
     * path "/42" gives ["conversations", "42"], so conversationId is 42 and the second branch
     * runs.
     */
    fun route(context: DeepLinkContext): DeepLinkContext? {
        val uri = Uri.parse(context.uri)
        val parts = listOfNotNull(uri.host) + uri.pathSegments
        // The first matching branch wins. For example, ".../spaces/5/members/4" opens member 4
        // through the members branch although it names a space, and ".../spaces/5/conversations"
        // opens the chat tab.
        when {
            parts.lastOrNull() == "conversations" -> {
                // The network's flag picks the chat list, as the drawer's Chats item does.
                FragmentNavigator.showFragment(if (Network.current().isFeatureFlagEnabled(TransitionalFeatureFlag.ANDROID_CHAT_COMPOSE_MIGRATION)) ConversationListFragment() else LegacyConversationListFragment())
                // Nothing is fetched here, so success is signalled as soon as the list is shown.
                context.signalSuccess()
            }
            // message_id and reply_to_id are null when absent or not numeric, so GoToMessageData
            // may carry neither.
            context.conversationId != 0L -> Conversations.getOrFetch(FragmentNavigator.subscriptionHandler, context.conversationId,
                Conversation.GoToMessageData(context.messageIdParam, context.replyToIdParam),
                ConversationDeepLinkHandler(false, context, 0), ConversationDeepLinkConsumer(context, 5))
            // The poll id is the segment before "answerers"; toLong throws NumberFormatException
            // if it is not numeric. The post's JSON is parsed into a PollCard, and a failure goes
            // through a DispatchAction whose consumer passes the result's error to signalError.
            parts.size > 2 && parts[parts.size - 3] == "polls" && parts.last() == "answerers" ->
                NetworkPresenter.getPost(FragmentNavigator.subscriptionHandler, parts[parts.size - 2].toLong(), {
                    PublicAnswerersFragment.create(Gson().fromJson(it, PollCard::class.java)).show()
                    context.signalSuccess()
                }, { DispatchAction(MNConsumer<DeepLinkResult> { result -> context.signalError(result.error) }, it, 9).run() })
            // A comment_id that is absent or not numeric becomes 0.
            parts.size > 2 && parts[parts.size - 3] == "posts" && parts.last() == "comments" ->
                NetworkPresenter.getPost(FragmentNavigator.subscriptionHandler, parts[parts.size - 2].toLong(), {
                    CommentsFragment.create(parts[parts.size - 2].toLong(), uri.getQueryParameter("comment_id")?.toLongOrNull() ?: 0).show()
                    context.signalSuccess()
                }, DeepLinkCallback(context, 20))
            // With "posts" second to last, the id is the last segment, the same number
            // idAfter("posts") returns: ".../posts/9" gives 9.
            parts.size > 1 && parts[parts.size - 2] == "posts" ->
                NetworkPresenter.getPost(FragmentNavigator.subscriptionHandler, context.postId, {
                    CommentsFragment.create(context.postId, 0).show()
                    context.signalSuccess()
                }, DeepLinkCallback(context, 10))
            // The id is the last segment; both outcomes go to DeepLinkResultConsumer, with codes
            // 19 and 20.
            parts.size > 1 && parts[parts.size - 2] == "announcements" ->
                NetworkPresenter.getAnnouncement(FragmentNavigator.subscriptionHandler, parts.last().toLong(),
                    DeepLinkResultConsumer(context, 19), DeepLinkResultConsumer(context, 20))
            // ".../posts/9/edit" fails the two branches above, because the segment before "edit"
            // is "9", not "posts". The fetched JSON is parsed into PostData for the consumer.
            context.postId != 0L && parts.last() == "edit" ->
                NetworkPresenter.getPost(FragmentNavigator.subscriptionHandler, context.postId,
                    { DeepLinkResultConsumer(context, 0).accept(Gson().fromJson(it, PostData::class.java)) }, DeepLinkResultConsumer(context, 1))
            // The id must be last. ".../members/4/chat" fails here, because the segment before
            // "chat" is "4", and it falls to the next branch.
            parts.size > 1 && parts[parts.size - 2] == "members" ->
                NetworkPresenter.getMember(FragmentNavigator.subscriptionHandler, parts.last().toLong(), DeepLinkCallback(context, 4), DeepLinkCallback(context, 5))
            parts.size > 2 && parts[parts.size - 3] == "members" && parts.last() == "chat" ->
                NetworkPresenter.getMember(FragmentNavigator.subscriptionHandler, parts[parts.size - 2].toLong(), DeepLinkCallback(context, 13), DeepLinkCallback(context, 14))
            parts.size > 1 && parts[parts.size - 2] == "bundles" -> {
                // The token is stored before the fetch, so it is kept even if the fetch fails. A
                // link without one sets it back to null.
                DeepLinkContext.bundleToken = uri.getQueryParameter("bundle_token")
                NetworkPresenter.getBundle(FragmentNavigator.subscriptionHandler, parts.last().toLong(), DeepLinkCallback(context, 21), DeepLinkCallback(context, 22))
            }
            // Each space branch fetches the space first and only then hands it to its own pair of
            // callback codes.
            context.spaceId != 0L && parts.takeLast(2) == listOf("polls", "new") -> space(context, DeepLinkCallback(context, 11), DeepLinkCallback(context, 12))
            context.spaceId != 0L && parts.takeLast(2) == listOf("events", "new") -> space(context, DeepLinkCallback(context, 18), DeepLinkCallback(context, 19))
            context.spaceId != 0L && parts.takeLast(2) == listOf("articles", "new") -> space(context, DeepLinkResultConsumer(context, 4), DeepLinkResultConsumer(context, 5))
            context.spaceId != 0L && parts.takeLast(2) == listOf("tips", "new") -> space(context, DeepLinkResultConsumer(context, 8), DeepLinkResultConsumer(context, 9))
            context.spaceId != 0L && parts.last() == "pinned" -> space(context, DeepLinkResultConsumer(context, 6), DeepLinkResultConsumer(context, 7))
            // "settings" may sit anywhere in the path, so ".../settings/zoom" and deeper pages all
            // land here.
            context.spaceId != 0L && "settings" in parts -> space(context, DeepLinkResultConsumer(context, 16), DeepLinkResultConsumer(context, 17))
            context.spaceId != 0L && parts.last() == "search" -> space(context, DeepLinkResultConsumer(context, 22), DeepLinkResultConsumer(context, 23))
            // Unlike the others, this branch starts a coroutine on the main activity's lifecycle
            // scope, which runs only while that scope lives.
            context.spaceId != 0L && parts.lastOrNull() == "chat" ->
                MBApplication.mainActivity.lifecycleScope.launch { SpaceConversationFetchLambda(context, false)() }
            else -> return null
        }
        // The context is returned as soon as the work starts; its outcome arrives later through
        // signalSuccess or signalError.
        return context
    }
}
