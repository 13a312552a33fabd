/*
 * Handles the outcome of a deep-link fetch, such as a post, referred members, a space, a member,
 * an announcement or a live space, in a branch picked by the integer type set at construction.
 * Branches given a fetched model open the matching screen and usually call signalSuccess on the
 * DeepLinkContext. Branches given a CommandError either log it and call signalError or pass it to
 * PreviewScopeHelper.checkAndSignalError. Type 0 signals nothing itself and hands its outcome to
 * PostEditConsumer. Type 16 hands its outcome to WebUiLaunchAction callbacks.
 */
package app.deeplink

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.LiveSpace
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.navigation.deeplink.DeepLinkContext
import com.syrino.android.app.network.CommandError
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.AnnouncementData
import com.syrino.android.data.json.ListData
import com.syrino.android.data.json.MemberData
import com.syrino.android.data.json.PostData
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.extensions.empty
import com.syrino.android.features.content.shared.data.DraftQuickPost
import com.syrino.android.features.feed.screens.PinnedFeedFragment
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.invite.screens.ReferredUserJoinedFragment
import com.syrino.android.features.live.context.LiveBroadcastActivity
import com.syrino.android.features.profile.screens.ProfileFragment
import com.syrino.android.features.search.screens.SearchFragment
import com.syrino.android.features.webui.WebUiLauncher
import com.syrino.android.features.webui.WebUiNavigator
import com.syrino.android.ui.screens.AnnouncementFragment
import com.syrino.android.ui.utils.DialogUtil

import te.PreviewScopeHelper

import java.io.Serializable

import timber.log.Timber

/**
 * Deep link callback whose behaviour is selected by [type].
 */
class DeepLinkResultConsumer(
    val context: DeepLinkContext,
    val type: Int
) : MNConsumer<Any?>, Serializable {

    override fun acceptThrows(arg: Any?) {
        when (type) {
            0 -> {
                val data = arg as PostData
                // Fetches the post's space with two empty strings. The first PostEditConsumer
                // (type 0) receives the OwnableSpace and the second (type 1) receives the
                // CommandError, so this link ends inside PostEditConsumer.
                OwnableSpace.getOrFetch(MBApplication.getMainActivity(), data.spaceId,
                    String.empty(), String.empty(),
                    PostEditConsumer(data, context, 0),
                    PostEditConsumer(data, context, 1))
            }
            1 -> {
                arg as CommandError
                Timber.e("Unable to fetch post: ${context.postId}")
                // A failed post fetch is logged, and the link ends as an error.
                context.signalError(arg)
            }
            2 -> {
                arg as ListData<MemberData>
                if (arg.isNotEmpty()) {
                    // Only the first member of the list is shown; for example, three referred
                    // members open one ReferredUserJoinedFragment for the first.
                    ReferredUserJoinedFragment.create(arg.firstOrDefault(MemberData())!!).show()
                    context.signalSuccess()
                } else {
                    Timber.d("Current user doesn't have referred members")
                    // Both this empty-list case and the fetch failure in type 3 clear the
                    // ambassador new-level flag before signalling an error.
                    User.current().clearAmbassadorNewLevelReached()
                    context.signalError()
                }
            }
            3 -> {
                arg as CommandError
                Timber.d("Could not fetch referred members ${arg.message}")
                User.current().clearAmbassadorNewLevelReached()
                context.signalError(arg)
            }
            4 -> {
                arg as OwnableSpace
                // A space that refuses "article" is not treated as an error: both paths call
                // signalSuccess, and they differ only in whether the editor opens with the link's
                // web-safe query parameters.
                if (arg.canCreate("article")) {
                    WebUiLauncher.show(WebUiNavigator
                        .inSpace(arg)
                        .createArticle()
                        .withQueryParameters(context.webSafeQueryParams)
                    )
                    context.signalSuccess()
                } else {
                    context.signalSuccess()
                }
            }
            5 -> {
                arg as CommandError
                PreviewScopeHelper.checkAndSignalError(context, "\$context", arg, "error", arg)
            }
            6 -> {
                arg as OwnableSpace

                // The pinned type comes from the link context, not from the fetched space.
                PinnedFeedFragment.create(arg, context.pinnedType).show()
                context.signalSuccess()
            }
            7 -> {
                arg as CommandError
                Timber.e("Could not fetch space: %s", arg.message)

                context.signalError(arg)
            }
            8 -> {
                arg as OwnableSpace
                // As in type 4, lacking the "tip" permission still ends with signalSuccess. When
                // it is granted, a new DraftQuickPost tagged with the fetched space opens in a
                // PostFragment.
                if (arg.canCreate("tip")) {
                    val post = DraftQuickPost.create()
                    post.addTag(Tag.from(arg))
                    PostFragment.create(post).show()

                    context.signalSuccess()
                } else {
                    context.signalSuccess()
                }
            }
            9 -> {
                arg as CommandError
                PreviewScopeHelper.checkAndSignalError(context, "\$context", arg, "error", arg)
            }
            10 -> {
                arg as MemberData
                Timber.d("Launching Member Profile %s", arg.id)
                // Opens the profile by the fetched member's id, not by an id taken from the
                // context.
                FragmentNavigator.showFragment(ProfileFragment.createForUser(arg.id))
                context.signalSuccess()
            }
            11 -> {
                arg as CommandError
                Timber.e("Could not fetch member: %s", arg.message)

                context.signalError(arg)
            }
            12 -> {
                arg as CommandError
                PreviewScopeHelper.checkAndSignalError(context, "\$context", arg, "it", arg)
            }
            13 -> {
                arg as CommandError
                PreviewScopeHelper.checkAndSignalError(context, "\$context", arg, "error", arg)
            }
            14 -> {
                arg as CommandError
                PreviewScopeHelper.checkAndSignalError(context, "\$context", arg, "it", arg)
            }
            15 -> {
                arg as CommandError
                PreviewScopeHelper.checkAndSignalError(context, "\$context", arg, "error", arg)
            }
            16 -> {
                arg as OwnableSpace

                // Opens the space settings page at context.wildcardPath. The type 29 action falls
                // to WebUiLaunchAction's else branch and calls signalSuccess; the type 0 action
                // logs a launch failure and calls signalError.
                WebUiNavigator
                    .inSpace(arg)
                    .settingsPath(context.wildcardPath)
                    .withQueryParameters(context.webSafeQueryParams)
                    .show(WebUiLaunchAction(context, 29), WebUiLaunchAction(context, 0))
            }
            17 -> {
                arg as CommandError
                // Unlike the other space fetch failures, this one is logged as a warning, but it
                // still ends with signalError.
                Timber.w("Could not fetch space: %s", arg.message)

                context.signalError(arg)
            }
            18 -> {
                arg as CommandError
                Timber.e("Could not launch invite: %s", arg.message)
                context.signalError(arg)
            }
            19 -> {
                arg as AnnouncementData
                FragmentNavigator.showFragment(AnnouncementFragment.newInstance(arg))
                context.signalSuccess()
            }
            20 -> {
                arg as CommandError
                Timber.e("Could not fetch announcement: %s", arg.message)
                context.signalError(arg)
            }
            21 -> {
                arg as CommandError
                PreviewScopeHelper.checkAndSignalError(context, "\$context", arg, "error", arg)
            }
            22 -> {
                arg as OwnableSpace

                // Search is scoped by context.spaceId. The fetched space is used only for its name
                // in the log line written after signalSuccess.
                SearchFragment.create(
                    context.spaceId,
                    context.searchParam
                ).show()

                context.signalSuccess()

                Timber.d("Launching Search for space ${arg.name} with optional search term ${context.searchParam}")
            }
            23 -> {
                arg as CommandError
                Timber.e("Failed to fetch the space: %s", arg.message)
                context.signalError(arg)
            }
            24 -> {
                arg as LiveSpace

                // Starts the broadcast only while the space is transmitting; otherwise an info
                // dialog says the stream ended. Either way the link ends with signalSuccess.
                if (arg.isTransmitting) {
                    LiveBroadcastActivity.start(arg)
                } else {
                    DialogUtil.showInfo(R.string.livestream_ended)
                }

                context.signalSuccess()
            }
            25 -> {
                arg as CommandError
                Timber.w("Could not fetch Live Space: ${arg.message}")
                // A failed live space fetch logs a warning yet ends with signalSuccess, unlike
                // most fetch failures in this class.
                context.signalSuccess()
            }
            26 -> {
                arg as CommandError
                PreviewScopeHelper.checkAndSignalError(context, "\$context", arg, "error", arg)
            }
            27 -> {
                arg as CommandError
                PreviewScopeHelper.checkAndSignalError(context, "\$context", arg, "error", arg)
            }
            28 -> {
                arg as CommandError
                PreviewScopeHelper.checkAndSignalError(context, "\$context", arg, "error", arg)
            }
            29 -> {
                arg as CommandError
                PreviewScopeHelper.checkAndSignalError(context, "\$context", arg, "error", arg)
            }
            else -> {
                // Types 26 to 29 and any unlisted type, such as 30 or -1, all pass a CommandError
                // to checkAndSignalError with the label "error".
                arg as CommandError
                PreviewScopeHelper.checkAndSignalError(context, "\$context", arg, "error", arg)
            }
        }
    }
}
