/*
 * Finishes the post-edit deep link once the post's space has been fetched: type 0 receives the
 * OwnableSpace, and any other type receives a CommandError. Type 0 builds a PostCard from the held
 * PostData to check edit rights.
 */
package app.deeplink

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import com.syrino.android.data.json.PostData
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.webui.WebUiLauncher
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.ui.utils.DialogUtil

import java.io.Serializable

import timber.log.Timber

/**
 * Opens the article editor for [post] once its space is loaded (type 0), or logs the space fetch failure.
 */
class PostEditConsumer(
    val post: PostData,
    val context: DeepLinkContext,
    val type: Int
) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(arg: Any?) = when (type) {
        0 -> {
            arg as OwnableSpace
            // The editor opens for context.postId. A refused edit shows an error dialog, and both
            // paths then call signalSuccess.
            if (PostCard.create(post).canCurrentUserEdit) {
                WebUiLauncher.show(WebUiNavigator
                    .inSpace(arg)
                    .editArticle(context.postId)
                    .withQueryParameters(context.webSafeQueryParams)
                )
            } else {
                DialogUtil.showError(R.string.you_dont_have_permission_to_edit_this_post)
            }
            context.signalSuccess()
        }
        else -> {
            arg as CommandError
            // A failed space fetch is only logged with the post's spaceId, and the link still ends
            // with signalSuccess.
            Timber.e("Unable to fetch space: ${post.spaceId}")
            context.signalSuccess()
        }
    }
}
