/*
 * Routes one deep-link callback result to a branch chosen by the integer type given at
 * construction. Each branch casts the untyped argument to the kind it expects, so an argument of
 * the wrong kind for a type throws ClassCastException. Most branches log and report to the
 * DeepLinkContext, or hand the error to PreviewScopeHelper. Type 1 chains further callbacks: a
 * WebUiLaunchAction of type 28 on success, and a new instance of this class with type 3 on error.
 */
package app.deeplink

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.app.navigation.commands.NavigateToFeed
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import com.syrino.android.utils.sendNavigationCommand

import java.io.Serializable

import timber.log.Timber

import te.PreviewScopeHelper

/**
 * Deep link callback whose behaviour is selected by [type].
 */
class ConversationDeepLinkConsumer(
    val context: DeepLinkContext,
    val type: Int
) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(arg: Any?) {
        // Types 0 and 3 make the same call, and type 3 is also the error callback that branch 1
        // builds.
        when (type) {
            0 -> {
                arg as CommandError
                PreviewScopeHelper.checkAndSignalError(context, "\$context", arg, "it", arg)
            }
            1 -> {
                arg as Space
                Timber.d("Going to Feed (if possible) and launching broadcast for space ${context.spaceId}...")
                // Navigates to the feed by the fetched space's id. The type 28 success action
                // falls to WebUiLaunchAction's else branch and calls signalSuccess, while a failed
                // navigation comes back here as type 3.
                NavigateToFeed(arg.id,
                    onSuccess = WebUiLaunchAction(context, 28),
                    onError = ConversationDeepLinkConsumer(context, 3)).sendNavigationCommand()
            }
            2 -> {
                arg as CommandError
                Timber.e("Failed to fetch the space: %s", arg.message)
                context.signalError(arg)
            }
            3 -> {
                arg as CommandError
                PreviewScopeHelper.checkAndSignalError(context, "\$context", arg, "it", arg)
            }
            4 -> {
                // This is the only branch whose argument is a Boolean: true calls signalSuccess
                // and false calls signalError with no error object.
                if (arg as Boolean) context.signalSuccess() else context.signalError()
            }
            5 -> {
                arg as CommandError
                Timber.e("Could not fetch conversation: %s", arg.message)
                context.signalError(arg)
            }
            6 -> {
                context.signalError(arg as CommandError)
            }
            7 -> {
                arg as CommandError
                Timber.e("Could not fetch parent conversation: %s", arg.message)
                context.signalError(arg)
            }
            else -> {
                // Any type above 7 or below 0 lands here and must receive a CommandError.
                context.signalError(arg as CommandError)
            }
        }
    }
}
