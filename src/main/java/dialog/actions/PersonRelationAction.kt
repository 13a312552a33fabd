/*
 * Drives follow, unfollow, block and unblock of a person as a small state machine. Each request
 * kind starts a network call or a dialog and passes a new PersonRelationAction of a follow-up kind
 * as the success callback, so the class handles both the request and its result. Kind 1 follows
 * and continues with 7, kind 0 unfollows and continues with 4, kind 3 asks for block confirmation
 * whose Block button runs 5, kind 5 blocks and continues with 8, and kind 2 unblocks and continues
 * with 6. The success kinds report FOLLOW or BLOCK to onSelectionTapped.
 */
package dialog.actions

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNCallback
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.ActionWithTitle
import com.syrino.android.data.models.Person
import com.syrino.android.features.feed.models.Feed
import com.syrino.android.models.utils.ToastUtil
import com.syrino.android.ui.dialogs.LoadingDialog
import com.syrino.android.ui.dialogs.SmallDialog
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import app.handlers.TitleActionConsumer
import java.io.Serializable
import timber.log.Timber

/**
 * Every action in a chain shares onSelectionTapped, because each follow-up is built from the same
 * person and consumer.
 */
class PersonRelationAction(val person: Person, val onSelectionTapped: MNConsumer<in String>, val kind: Int) : MNAction, Serializable {

    override fun runThrows() {
        when (kind) {
            1 -> {
                Timber.d("Follow Selected")
                // No loading dialog is shown for a follow, and a failure is only logged through
                // ErrorConsumer kind 6.
                NetworkPresenter.followUser(FragmentNavigator.subscriptionHandler,
                        person.id, PersonRelationAction(person, onSelectionTapped, 7),
                        ErrorConsumer(6))
            }

            0 -> {
                Timber.d("Unfollow Selected")
                NetworkPresenter.unFollowUser(FragmentNavigator.subscriptionHandler,
                        person.id, PersonRelationAction(person, onSelectionTapped, 4),
                        TitleActionConsumer(29))
            }

            3 -> {
                Timber.d("Block Selected")
                val dialog = SmallDialogBuilder(SmallDialog())
                dialog.withTitle(MNString.fromStringRes(R.string.block_member_title_question_template, person.firstName))
                dialog.withSubtitle(R.string.block_member_subtitle)
                // Cancel passes MoreMenuResult 0 to ErrorConsumer kind 2, which ignores it, so
                // cancelling starts no further work here.
                val onDismiss = ErrorConsumer(2)
                dialog.withGutters(
                        ActionWithTitle(R.string.cancel,
                                DismissDialogAction(3, onDismiss)),
                        ActionWithTitle(R.string.block,
                                PersonRelationAction(person, onSelectionTapped, 5))
                                  )
                dialog.show()
            }

            5 -> {
                // The dark loading dialog stays up until kind 8 on success or ErrorConsumer kind 9
                // on failure closes it.
                LoadingDialog.showDark()
                NetworkPresenter.blacklistMember(FragmentNavigator.subscriptionHandler,
                        person.id, PersonRelationAction(person, onSelectionTapped, 8), ErrorConsumer(9))
            }

            8 -> {
                LoadingDialog.close()
                // Feeds are marked stale after a block succeeds, before the toast and the callback
                // run.
                Feed.markAllStale()
                ToastUtil.showNeutral(MNString.fromStringRes(R.string.you_have_blocked_member_template, person.firstName))
                MNCallback.safeInvoke(onSelectionTapped, "BLOCK")
            }

            // Unblock shows no loading dialog, although both its success handler, kind 6, and its
            // error handler, ErrorConsumer kind 4, close one.
            2 -> NetworkPresenter.unBlacklistMember(FragmentNavigator.subscriptionHandler, person.id, PersonRelationAction(person, onSelectionTapped, 6),
                    ErrorConsumer(4))

            6 -> {
                LoadingDialog.close()
                Feed.markAllStale()
                ToastUtil.showNeutral(MNString.fromStringRes(R.string.you_have_unblocked_member_template, person.firstName))
                MNCallback.safeInvoke(onSelectionTapped, "BLOCK")
            }

            4 -> {
                Timber.d("Successfully unfollowed user " + person.id)
                MNCallback.safeInvoke(onSelectionTapped, "FOLLOW")
            }

            7 -> {
                Timber.d("Successfully followed user " + person.id)
                MNCallback.safeInvoke(onSelectionTapped, "FOLLOW")
            }
            else -> {
                LoadingDialog.close()
                Feed.markAllStale()
                ToastUtil.showNeutral(MNString.fromStringRes(R.string.you_have_blocked_member_template, person.firstName))
                MNCallback.safeInvoke(onSelectionTapped, "BLOCK")
            }
        }
    }
}
