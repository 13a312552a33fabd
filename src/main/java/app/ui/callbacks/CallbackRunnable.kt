/*
 * Runs one of many deferred UI and library actions, picked by an integer mode, on a target and an
 * argument held as untyped values. Each branch casts both values to the types its mode expects,
 * then calls into the fragment, view, component or library object it received. The caller must
 * pair the mode with matching objects, because a mismatch only fails when run() executes, with a
 * cast exception. Branches share no state beyond the three constructor fields.
 */
package app.ui.callbacks

import android.app.AlertDialog
import android.opengl.EGLContext
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.appbar.AppBarLayout
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import app.handlers.HeaderOffsetListener
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.constants.AspectRatio
import com.syrino.android.data.json.NameSuggestionData
import com.syrino.android.data.models.User
import com.syrino.android.extensions.totalHorizontalMargins
import com.syrino.android.extensions.totalHorizontalPadding
import com.syrino.android.extensions.updateDimensions
import com.syrino.android.features.debug.bugreporter.screens.LogsFragment
import com.syrino.android.features.feed.screens.BaseSpaceFeedFragment
import com.syrino.android.features.media.views.ThumbnailView
import com.syrino.android.features.onboarding.external.component.ExternalOnboardingFooterModel
import com.syrino.android.features.onboarding.external.screens.ExternalNetworkNameFragment
import com.syrino.android.features.profile.screens.ProfileEditFragment
import com.syrino.android.ui.components.ContainerComponent
import com.syrino.android.ui.components.ContainerModel
import com.syrino.android.ui.components.ImageBoxComponent
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent
import com.syrino.android.ui.components.todo_base.BaseComponent
import com.syrino.android.ui.dialogs.MBDialog
import com.syrino.android.ui.overlays.ComponentOverlay
import com.syrino.android.ui.overlays.ComponentOverlayShowTask
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import com.pusher.client.channel.impl.BaseChannel
import com.pusher.client.channel.impl.ChannelManager
import com.pusher.client.channel.impl.InternalChannel
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.connection.websocket.WebSocketConnection
import com.xodee.client.video.VideoSourceAdapter
import org.apache.commons.io.input.ReadAheadInputStream
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * target and argument stay Any? so one class serves every mode, and each branch shadows them with
 * typed locals of the same name. Only mode 10 tolerates a null target, since every other branch
 * casts to a non-null type.
 */
class CallbackRunnable(
    val target: Any?,
    val argument: Any?,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> { // LogsFragment - SCROLL TO BOTTOM
                val target: LogsFragment = target as LogsFragment
                val argument: LogsFragment.LogsAdapter = argument as LogsFragment.LogsAdapter

                // Scrolls to the last adapter position: with 25 log lines this is index 24.
                target.recycler.scrollToPosition(argument.itemCount - 1)
            }
            1 -> { // BaseSpaceFeedFragment - WOBBLE
                val target: BaseSpaceFeedFragment = target as BaseSpaceFeedFragment
                val argument: String = argument as String

                target.titleComponent.wobbleItem(argument)
            }
            2 -> {  // ExternalNetworkNameFragment - APPLY NAME SUGGESTION
                val target: ExternalNetworkNameFragment = target as ExternalNetworkNameFragment
                val argument: NameSuggestionData = argument as NameSuggestionData

                // The model text is replaced and marked dirty before setCursorToEnd runs on the
                // input view.
                val inputNameVM = target.viewModel.inputNameViewModel
                inputNameVM.inputText = MNString.fromString(argument.name)
                inputNameVM.markDirty()
                target.inputName.setCursorToEnd()

                // The footer model may be null, and then every write and markDirty below are
                // skipped. Otherwise the next button is enabled, the action button leaves its busy
                // state and shows retry with the try-another label, and markDirty runs only after
                // all four fields are set.
                val footerVM: ExternalOnboardingFooterModel? = target.viewModel.footerModel
                footerVM?.nextButtonEnabled = true
                footerVM?.actionButtonBusy = false
                footerVM?.actionButtonShowingRetry = true
                footerVM?.actionButtonText = MNString.fromStringRes(R.string.try_another)
                footerVM?.markDirty()
            }
            3 -> { // ProfileEditFragment - POPULATE PROFILE
                val target: ProfileEditFragment = target as ProfileEditFragment
                val argument: User = argument as User

                // Clears the flag before populating, so populateProfile runs with locationUpdated
                // false.
                target.locationUpdated = false
                target.populateProfile(argument)
            }
            4 -> { // ThumbnailView - LOAD THUMBNAIL
                val target: ThumbnailView = target as ThumbnailView
                val argument: ContainerComponent = argument as ContainerComponent

                // The component's model must be a ContainerModel, otherwise the cast throws before
                // any load starts.
                target.loadThumbnail((argument.model as ContainerModel).backgroundImageUrl)
            }
            5 -> { // ImageBoxComponent - RESIZE IMAGE BOX
                val target: FrameLayout = target as FrameLayout
                val argument: ImageBoxComponent = argument as ImageBoxComponent

                // Size the image box to the available width at an HD aspect ratio
                val parentView = target.parent as? View
                // Uses the parent's width when the parent is a View, else the box's own width,
                // minus its margins and padding: a parent 1080 wide with 24 of margins and 56 of
                // padding gives 1000.
                val totalWidth = (parentView?.width ?: target.width) - target.totalHorizontalMargins() - target.totalHorizontalPadding
                // Height is the width divided by the HD ratio, rounded to the nearest int; if the
                // ratio were 2.0, a width of 1000 would give 500.
                val targetHeight = (totalWidth / AspectRatio.HD.ratio).roundToInt()

                // Height comes first, then width. The view is repopulated only after its size is
                // set.
                argument.binding.imageBox.updateDimensions(targetHeight, totalWidth)

                argument.onPopulateView()
            }
            6 -> { // DynamicTitleHeaderComponent - ADD OFFSET LISTENER
                val target: AppBarLayout = target as AppBarLayout
                val argument: DynamicTitleHeaderComponent = argument as DynamicTitleHeaderComponent

                // Every run registers a fresh HeaderOffsetListener on the app bar; this branch
                // removes none.
                target.addOnOffsetChangedListener(HeaderOffsetListener(argument))
            }
            7 -> { // BaseComponent::runAfterDelay Action Block
                val target: BaseComponent<*, *> = target as BaseComponent<*, *>
                val argument: MNAction = argument as MNAction

                // Ensure the component still exists before executing
                if (target.hasRootView()) {
                    argument.run()
                } else {
                    // When the component has lost its root view the action is dropped, leaving
                    // just a debug log with the component's class name.
                    Timber.d("Couldn't complete runAfterDelay(), %s has no root view!", target.javaClass.simpleName)
                }
            }
            8 -> { // MBDialog - RUN ACTION
                val target: MBDialog = target as MBDialog
                val argument: Runnable = argument as Runnable

                // Hands both to MBDialog's static runAction rather than calling the runnable
                // directly.
                MBDialog.runAction(target, argument)
            }
            9 -> { // ComponentOverlay::show Action Block
                val target: ComponentOverlay = target as ComponentOverlay
                val argument: AlertDialog = argument as AlertDialog

                // The task receives the root of the overlay's view hierarchy, not the overlay's
                // own view, and a new task starts on every run.
                val rootView = target.view.rootView
                ComponentOverlayShowTask(argument, target, rootView).start()
            }
            10 -> { // View - RUN ACTION IF VIEW PRESENT
                val target: View? = target as View?
                val argument: MNAction = argument as MNAction

                // A null view skips the action silently, with no log.
                if (target != null) {
                    argument.run()
                }
            }

            // Youtube Player Bridge interfaces
            11 -> {
                // Modes 11 to 15 share one shape: each listener in target.a.listeners is called in
                // iteration order with target.a.instance and the cast value, and only the callback
                // differs.
                val target = target as YouTubePlayerBridge
                val argument: PlayerConstants.PlaybackQuality = argument as PlayerConstants.PlaybackQuality

                for (listener in target.a.listeners) {
                    listener.onPlaybackQualityChange(target.a.instance, argument)
                }
            }
            12 -> {
                val target = target as YouTubePlayerBridge
                val argument: String = argument as String

                for (listener in target.a.listeners) {
                    listener.onVideoId(target.a.instance, argument)
                }
            }
            13 -> {
                val target = target as YouTubePlayerBridge
                val argument: PlayerConstants.PlaybackRate = argument as PlayerConstants.PlaybackRate

                for (listener in target.a.listeners) {
                    listener.onPlaybackRateChange(target.a.instance, argument)
                }
            }
            14 -> {
                val target = target as YouTubePlayerBridge
                val argument: PlayerConstants.PlayerState = argument as PlayerConstants.PlayerState

                for (listener in target.a.listeners) {
                    listener.onStateChange(target.a.instance, argument)
                }
            }
            15 -> {
                val target = target as YouTubePlayerBridge
                val argument: PlayerConstants.PlayerError = argument as PlayerConstants.PlayerError

                for (listener in target.a.listeners) {
                    listener.onError(target.a.instance, argument)
                }
            }
            16 -> {
                val target: SubscriptionEventListener = target as SubscriptionEventListener
                val argument: PusherEvent = argument as PusherEvent

                // Modes 16 to 21 hand the cast pair straight to the library's own code, with no
                // checks in this class (16-19: the bodies of Pusher's private lambdas).
                target.onEvent(argument)
            }
            17 -> {
                // The channel's event listener must be a PrivateChannelEventListener, else the
                // cast throws; it gets the exception's message, which may be null, plus the
                // exception itself.
                val target: InternalChannel = target as InternalChannel
                val argument: java.lang.Exception = argument as java.lang.Exception

                (target.eventListener as com.pusher.client.channel.PrivateChannelEventListener).onAuthenticationFailure(argument.message, argument)
            }
            18 -> {
                val target: ConnectionEventListener = target as ConnectionEventListener
                val argument: ConnectionStateChange = argument as ConnectionStateChange

                target.onConnectionStateChange(argument)
            }
            19 -> {
                val target: WebSocketConnection = target as WebSocketConnection
                // Exception here is Kotlin's alias for java.lang.Exception, the same type mode 17
                // names in full.
                val argument: Exception = argument as Exception

                target.onError(argument)
            }
            20 -> {
                val target: VideoSourceAdapter = target as VideoSourceAdapter
                val argument: EGLContext = argument as EGLContext

                VideoSourceAdapter.b(target, argument)
            }
            /* 21 */else -> {
                // Every mode outside 0 to 20 reaches this branch, not only 21, so an unknown mode
                // is handled as a read-ahead stream target and throws at the cast if the target is
                // not one.
                val target: ReadAheadInputStream = target as ReadAheadInputStream
                val argument: ByteArray = argument as ByteArray

                ReadAheadInputStream.a(target, argument)
            }
        }
    }
}
