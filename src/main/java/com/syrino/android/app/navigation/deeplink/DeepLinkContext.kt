package com.syrino.android.app.navigation.deeplink

import android.net.Uri
import com.syrino.android.app.network.CommandError
import java.io.Serializable
import timber.log.Timber

/**
 * One opened link and how it ended: the handlers read its parts and signal success or an error
 * once, which is kept and told to [onResult].
 */
class DeepLinkContext(val uri: String) : Serializable {
    @Transient var onResult: ((Boolean) -> Unit)? = null
    var succeeded: Boolean? = null
    var error: CommandError? = null


    /** The id after "spaces" in the link, or 0. */
    val spaceId: Long get() = idAfter("spaces")
    val conversationId: Long get() = idAfter("conversations")
    val messageIdParam: Long? get() = Uri.parse(uri).getQueryParameter("message_id")?.toLongOrNull()
    val replyToIdParam: Long? get() = Uri.parse(uri).getQueryParameter("reply_to_id")?.toLongOrNull()

    val postId: Long get() = idAfter("posts")
    /** The network named after "networks"; a link that names none is on the app's current network. */
    val networkId: Long get() = idAfter("networks").takeIf { it != 0L } ?: com.syrino.android.app.models.spaces.api.Network.current().id
    val pinnedType: String get() = Uri.parse(uri).getQueryParameter("pinned_type").orEmpty()
    /** The settings page under "settings" in the link, e.g. "zoom". */
    val wildcardPath: String get() = Uri.parse(uri).pathSegments.dropWhile { it != "settings" }.drop(1).joinToString("/")
    val searchParam: String? get() = Uri.parse(uri).getQueryParameter("q")
    /** The link's query parameters, but the access token, to pass on to a web page. */
    val webSafeQueryParams: Map<String, String>
        get() = Uri.parse(uri).let { u -> (u.queryParameterNames - "muat").associateWith { u.getQueryParameter(it).orEmpty() } }
    val inviteData get() = InviteData(Uri.parse(uri))

    /** The magic user access token a link may sign in with, until [clearMuat]. */
    var muat: String? = Uri.parse(uri).getQueryParameter("muat")
    fun hasMuatParam() = muat != null
    fun clearMuat() { muat = null }

    /** Only invite links open without a signed-in member. */
    fun requiresUserSession() = "invites" !in Uri.parse(uri).pathSegments

    fun invokeHandler() { DeepLinkRouter.route(this) }

    /** The invite an invite link carries, in its query parameters. */
    class InviteData(uri: Uri) : Serializable {
        val token = uri.getQueryParameter("invite_token").orEmpty()
        val recipientFirstName = uri.getQueryParameter("first_name").orEmpty()
        val recipientLastName = uri.getQueryParameter("last_name").orEmpty()
        val recipientEmail = uri.getQueryParameter("email").orEmpty()
        val role = uri.getQueryParameter("role").orEmpty()
        val skipNetworkPayment = uri.getQueryParameter("skip_network_payment") == "true"
        val isEmpty get() = token.isEmpty()
    }

    private fun idAfter(name: String): Long {
        val all = listOfNotNull(Uri.parse(uri).host) + Uri.parse(uri).pathSegments
        return all.getOrNull(all.indexOf(name) + 1)?.toLongOrNull()?.takeIf { name in all } ?: 0
    }

    fun signalSuccess() {
        succeeded = true
        onResult?.invoke(true)
    }

    fun signalError(error: CommandError? = null) {
        Timber.d("Deep link %s failed: %s", uri, error?.message)
        this.error = error
        succeeded = false
        onResult?.invoke(false)
    }

    companion object {
        /** The bundle access token of a bundle link, if the app was opened with one. */
        @JvmStatic
        var bundleToken: String? = null

        @JvmStatic
        fun getBundleTokenOrNull(): String? = bundleToken

        /** Forgets the bundle link's token, once it has served. */
        @JvmStatic
        fun clearBundleToken() {
            bundleToken = null
        }
    }
}
