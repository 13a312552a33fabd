/*
 * Holds a case value, a subject, an extra object and a boolean flag, and on run performs one of
 * six screen-level operations. These are completing a conversation action, finishing a coursework
 * item, closing the post screen, switching a live broadcast to a meeting, toggling a space's
 * notifications, or sharing a post card. The three constructors differ only in parameter order and
 * declared types, so callers must place arguments to match the case read in runThrows. Every
 * branch casts subject and extra to the types it needs, and the flag means something different in
 * each case.
 */
package app.actions

import android.content.Context
import android.content.pm.PackageManager

import androidx.lifecycle.lifecycleScope

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.Tag
import com.syrino.android.data.models.User
import com.syrino.android.features.chat.data.Conversation
import com.syrino.android.features.feed.components.coursework.CourseworkCompositeModel
import com.syrino.android.features.feed.models.EventCard
import com.syrino.android.features.feed.models.PostCard
import com.syrino.android.features.feed.screens.PostFragment
import com.syrino.android.features.feed.screens.SpaceTagCoroutine
import com.syrino.android.features.live.data.ChimeMeetingData
import com.syrino.android.features.live.views.fragments.LiveBroadcastFragment
import com.syrino.android.features.settings.fragments.SpaceManagementFragment
import com.syrino.android.ui.components.SwitchModel
import com.syrino.android.ui.dialogs.FullScreenContainerDialog
import com.syrino.android.ui.dialogs.LoadingDialog
import com.xodee.client.audio.audioclient.AudioClientException
import com.xodee.client.video.VideoClientException

import java.io.Serializable
import java.net.MalformedURLException

import kotlinx.coroutines.launch

/**
 * Screen-level action whose behaviour is selected by [caseId], using [subject], [extra] and [flag].
 */
class ScreenActionRunnable : MNAction, Serializable {

    val caseId: Int
    val flag: Boolean
    val subject: Any?
    val extra: Any?

    constructor(subject: Any?, flag: Boolean, extra: MNAction?, caseId: Int) {
        // This overload accepts the extra only as an MNAction, matching how cases 0 and 1 read it.
        this.caseId = caseId
        this.flag = flag
        this.subject = subject
        this.extra = extra
    }

    constructor(caseId: Int, extra: Serializable?, subject: Any?, flag: Boolean) {
        // This overload narrows the extra to a Serializable value. The stored fields are the same
        // as in the other constructors.
        this.caseId = caseId
        this.flag = flag
        this.subject = subject
        this.extra = extra
    }

    constructor(caseId: Int, subject: Any?, extra: Any?, flag: Boolean) {
        this.caseId = caseId
        this.subject = subject
        this.extra = extra
        this.flag = flag
    }

    @Throws(
        PackageManager.NameNotFoundException::class,
        AudioClientException::class,
        VideoClientException::class,
        MalformedURLException::class,
    )
    override fun runThrows() {
        when (this.caseId) {
            0 -> Conversation.completeAction(this.subject as Conversation, this.flag, this.extra as MNAction)

            1 -> {
                val courseworkCompositeModel = this.subject as CourseworkCompositeModel
                val onSuccess = this.extra as MNAction
                // The completedByVisit flag is set only when the coursework lists a "visited"
                // completion criterion and the flag is true. The pending operation is cleared and
                // the callback is run in every case.
                if (courseworkCompositeModel.coursework.hasCompletionCriteria("visited") &&
                    this.flag
                ) {
                    courseworkCompositeModel.completedByVisit = true
                }
                courseworkCompositeModel.pendingOperation = null
                onSuccess.run()
            }

            2 -> {
                val postFragment = this.subject as PostFragment
                val tag = this.extra as Tag
                LoadingDialog.close()
                // The loading dialog is closed first on all paths. A true flag goes straight back.
                // Otherwise the deferred key's value, cast to Boolean, decides the path: if true,
                // the full-screen dialog is force-dismissed and the space-tag coroutine is
                // launched; if false, the screen goes back.
                when {
                    this.flag -> FragmentNavigator.handleBackPressed()
                    postFragment.deferredKey.value as Boolean -> {
                        FullScreenContainerDialog.forceDismissIfShowing(true)
                        postFragment.lifecycleScope
                            .launch(block = SpaceTagCoroutine(postFragment, tag))
                        return
                    }

                    else -> FragmentNavigator.handleBackPressed()
                }
            }

            3 -> {
                val liveBroadcastFragment = this.subject as LiveBroadcastFragment
                val chimeMeetingData = this.extra as ChimeMeetingData
                // The transmission is stopped and recorded in wasTransmitting when the flag forces
                // it or when the live space reports it is transmitting. The meeting connection
                // follows in either case.
                if (this.flag || liveBroadcastFragment.viewModel().liveSpace.isTransmitting()) {
                    liveBroadcastFragment.stopTransmission()
                    liveBroadcastFragment.wasTransmitting = true
                }
                liveBroadcastFragment.connectToMeeting(chimeMeetingData)
            }

            4 -> {
                val switchModel = this.subject as SwitchModel
                val spaceManagementFragment = this.extra as SpaceManagementFragment
                // The switch returns to idle before the setting is written. The space's local flag
                // is updated ahead of the user's stored list.
                switchModel.markIdle()
                spaceManagementFragment.space().receiveNotifications = this.flag
                if (this.flag) {
                    // Enabled is stored as opposite of disabled (absence of the id)
                    User.current().removeNotificationDisabledSpace(spaceManagementFragment.space().id)
                    return
                }
                // With notifications off, the space id is added to the current user's disabled
                // list, so both branches keep the list in step with the flag.
                User.current().addNotificationDisabledSpace(spaceManagementFragment.space().id)
                return
            }

            else -> {
                val context = this.subject as Context
                val postCard = this.extra as PostCard
                // A true flag means the card is shared as an event instance and must be an
                // EventCard, or the cast throws. Otherwise the generic share is used.
                if (this.flag) {
                    AppUtil.launchShareEventInstanceCard(context, postCard as EventCard)
                    return
                }
                AppUtil.launchShareCard(context, postCard)
            }
        }
    }
}
