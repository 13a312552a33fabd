/*
 * Routes many small callbacks through one Function2 class: each ComposeLambdaDispatcher pairs a
 * captured receiver with an integer id, and invoke picks the body for that id. For twelve ids,
 * invoke treats its two arguments as the current Composer and change flags and runs the shared
 * composableContent lambda, where a second switch on id renders the matching screen or component.
 * The other ids work directly on the receiver: setting a pull-refresh position, forwarding
 * snapshot changes, offering paging hints, building session-replay or text-input objects,
 * comparing mention spans, or completing a deferred. Arguments of the wrong type make the casts
 * throw ClassCastException. The file-level suppression lets the code call members not normally
 * visible outside their module.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.lambdas

import actions.FragmentAction
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.input.PlatformTextInput
import androidx.compose.ui.text.input.PlatformTextInputPlugin
import androidx.paging.LoadType
import androidx.paging.ViewportHint
import androidx.paging.shouldPrioritizeOver
import chooser.ChooserAction
import chooser.SplashChooserFirstAction
import chooser.SplashChooserSecondAction
import chooser.SplashChooserThirdAction
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.sessionreplay.RecordWriter
import com.datadog.android.sessionreplay.SessionReplayLifecycleCallback
import com.datadog.android.sessionreplay.internal.SessionReplayRecordCallback
import com.datadog.android.sessionreplay.internal.SessionReplayRumContextProvider
import com.datadog.android.sessionreplay.internal.time.SessionReplayTimeProvider
import com.datadog.android.v2.api.SdkCore
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.MentionsEditable
import com.syrino.android.app.models.images.UrlImage
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.data.constants.AspectRatio
import com.syrino.android.data.constants.ImageScale
import com.syrino.android.features.drawer.pages.Header
import com.syrino.android.features.drawer.pages.NavigationDrawerState
import com.syrino.android.features.chat.fragments.BaseConversationDetailFragment
import com.syrino.android.features.chat.fragments.ConversationDetailContent
import com.syrino.android.features.chat.fragments.ConversationListContent
import com.syrino.android.features.chat.fragments.ConversationListFragment
import com.syrino.android.features.notifications.screens.NotificationFragment
import com.syrino.android.features.onboarding.external.screens.ExternalChooserComposeFragment
import com.syrino.android.features.onboarding.external.screens.SplashChooserTransitionFragment
import com.syrino.android.features.onboarding.external.screens.compose.ChooserScreen
import com.syrino.android.ui.components.ComposeComponentAdapter
import com.syrino.android.ui.compose.components.attachments.ImageAttachmentModel
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel
import com.syrino.android.ui.compose.components.title.TitleComponent
import com.syrino.android.ui.compose.components.title.TitleModel
import com.syrino.android.ui.dialogs.compose.BaseComposePopup
import hints.HintState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.channels.Channel
import notifications.NotificationTitleContent
import java.util.concurrent.CompletionException
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Runs one of several lambda bodies, chosen by [id], on the shared captured [receiver].
 */
@OptIn(
    ExperimentalMaterialApi::class,
    ExperimentalTextApi::class,
    InternalComposeApi::class,
    InternalCoroutinesApi::class
)
/**
 * Casts to generic types such as Channel<Set<Any>> and CompletableDeferred<Any?> check only the
 * raw class at runtime, so a wrong type argument fails later, where the value is used.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambdaDispatcher(val receiver: Any?, val id: Int) : Function2<Any?, Any?, Any?> {

    // Content of the branches that are invoked with a Composer and its change flags.
    private val composableContent: @Composable () -> Unit = {
        when (id) {
            // Built once per instance, but id is read each time it composes; invoke calls it only
            // for composable ids, so the else branch below is reached only for 17.
            0 -> Text((receiver as SnackbarData).message)
            2 -> currentComposer.insertMovableContent(receiver as MovableContent<Unit>, Unit)
            5 -> (receiver as AbstractComposeView).Content()
            9 -> {
                val fragment = receiver as BaseConversationDetailFragment
                // The theme wraps a content object that is invoked directly with the current
                // composer and zero change flags, the same as id 10.
                MNTheme(true) { ConversationDetailContent(fragment).invoke(currentComposer, 0) }
            }
            10 -> {
                val fragment = receiver as ConversationListFragment
                MNTheme(true) { ConversationListContent(fragment).invoke(currentComposer, 0) }
            }
            11 -> Header(receiver as NavigationDrawerState)
            12 -> {
                val fragment = receiver as NotificationFragment
                // Only the fourth slot renders anything, the notification title content built from
                // the fragment; the other lambda slots are empty.
                TitleComponent(
                    TitleModel(),
                    Modifier,
                    {},
                    { NotificationTitleContent(fragment).invoke(this, currentComposer, 0) },
                    {},
                )
            }
            13 -> {
                val fragment = receiver as ExternalChooserComposeFragment
                // The three actions share the fragment and differ only in their index, 0, 1 and 2.
                ChooserScreen(
                    ChooserAction(fragment, 0),
                    ChooserAction(fragment, 1),
                    ChooserAction(fragment, 2),
                )
            }
            14 -> {
                // remember keyed on the fragment keeps one FragmentAction across recompositions
                // and builds a new one only when a different fragment arrives.
                val fragment = receiver as SplashChooserTransitionFragment
                ChooserScreen(
                    SplashChooserFirstAction,
                    SplashChooserSecondAction,
                    SplashChooserThirdAction,
                    true,
                    remember(fragment) { FragmentAction(fragment, 9) },
                )
            }
            15 -> (receiver as ComposeComponentAdapter).content()
            16 -> {
                // The attachment url becomes a cropped HD image described by MNString.EMPTY.
                val url = (receiver as ImageAttachmentModel).url
                val image = UrlImage(url, ImageScale.CROP, AspectRatio.HD, contentDescription = MNString.EMPTY)
                ImageComponent(ImageModel(image))
            }
            else -> (receiver as BaseComposePopup).Content()
        }
    }

    /**
     * What the arguments mean depends on id. Side-effect branches return Unit, ids 6 and 8 return
     * what they build, 18 returns an Int, and the last branch returns the Boolean from completing
     * the deferred, or Unit after an error.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
        0, 2, 5, 9, 10, 11, 12, 13, 14, 15, 16, 17 -> {
            // A composable lambda is compiled to a function of (Composer, changed flags).
            (composableContent as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
            Unit
        }
        // Any Number works for p1; a Double 12.5 becomes position 12.5f.
        1 -> {
            (receiver as PullRefreshState).position = (p1 as Number).toFloat()
            Unit
        }
        // trySend never suspends and its result is dropped, so a set the channel cannot take is
        // lost without an error.
        3 -> { (receiver as Channel<Set<Any>>).trySend(p1 as Set<Any>); Unit }
        4 -> {
            // Changes are added before draining so this set takes part in the drain; notifications
            // go out only when drainChanges returns true.
            val observer = receiver as SnapshotStateObserver
            observer.addChanges(p1 as Set<Any>)
            if (observer.drainChanges()) {
                observer.sendNotifications()
            }
            Unit
        }
        // Returns the adapter the plugin creates for the text input and the Compose view held as
        // receiver.
        6 -> (p1 as PlatformTextInputPlugin<*>).createAdapter(p2 as PlatformTextInput, receiver as AndroidComposeView)
        7 -> {
            // The receiver hint replaces the prepend and append hints separately, and is emitted
            // on that side's flow, only where shouldPrioritizeOver prefers it for that load type,
            // so one call can update both, one or neither.
            val prependHint = p1 as HintState
            val appendHint = p2 as HintState
            val hint = receiver as ViewportHint
            if (hint.shouldPrioritizeOver(prependHint.hint, LoadType.PREPEND)) {
                prependHint.hint = hint
                if (hint != null) {
                    prependHint.flow.tryEmit(hint)
                }
            }
            if (hint.shouldPrioritizeOver(appendHint.hint, LoadType.APPEND)) {
                appendHint.hint = hint
                if (hint != null) {
                    appendHint.flow.tryEmit(hint)
                }
            }
            Unit
        }
        8 -> {
            // Returns a lifecycle callback whose context provider, time provider and record
            // callback all share one SDK core, with privacy taken from the configuration.
            val writer = p1 as RecordWriter
            val configuration = p2 as Configuration.Feature.SessionReplay
            val core = receiver as SdkCore
            SessionReplayLifecycleCallback(
                SessionReplayRumContextProvider(core),
                configuration.privacy,
                writer,
                SessionReplayTimeProvider(core),
                SessionReplayRecordCallback(core)
            )
        }
        18 -> {
            // Orders mentions by start offset: lhs at 3 and rhs at 10 gives -7, so lhs sorts
            // first.
            val lhs = p1 as MentionSpan
            val rhs = p2 as MentionSpan
            val builder = receiver as MentionsEditable
            builder.getSpanStart(lhs) - builder.getSpanStart(rhs)
        }
        else -> {
            // A null p2 means success with value p1; otherwise the deferred fails.
            val error = p2 as Throwable?
            try {
                if (error == null) {
                    (receiver as CompletableDeferred<Any?>).complete(p1)
                } else {
                    val deferred = receiver as CompletableDeferred<Any?>
                    // A CompletionException wrapping an IOException fails the deferred with that
                    // IOException; one with no cause is used as is.
                    val cause = (error as? CompletionException)?.cause
                    deferred.completeExceptionally(cause ?: error)
                }
            } catch (e: Throwable) {
                // Throwables from casting or completing go to the coroutine exception handler
                // instead of the caller.
                handleCoroutineException(EmptyCoroutineContext, e)
                Unit
            }
        }
    }
}
