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
