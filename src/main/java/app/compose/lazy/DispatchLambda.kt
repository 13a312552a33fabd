/*
 * Bundles many two-argument callbacks into one class. The id fixed at construction picks the
 * branch that runs, and first and second are cast to whatever types that branch expects. invoke is
 * the entry point for every branch. Ids 1, 2, 4–9, 16, 17, 19, 20 and 21 go through the content
 * lambda into renderContent. Ids 12 to 15 go to writeEvent with a Datadog context and batch
 * writer. Other ids run inline in invoke. All three properties are val, so the pairing of id and
 * captured types is fixed, and a mismatch surfaces as a ClassCastException at the first cast.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.compose.lazy

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalMapOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.graphics.vector.RenderVectorGroup
import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import androidx.compose.ui.platform.WrappedComposition
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.ComposableInvoker
import androidx.compose.ui.tooling.`ComposableSingletons$PreviewActivityKt`
import androidx.compose.ui.unit.Constraints
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.LoadType
import androidx.paging.ViewportHint

import com.datadog.android.sessionreplay.internal.storage.SessionReplayRecordWriter
import com.datadog.android.sessionreplay.processor.EnrichedRecord
import com.datadog.android.tracing.internal.data.TraceWriter
import com.datadog.android.v2.api.EventBatchWriter
import com.datadog.android.v2.api.context.DatadogContext
import com.datadog.android.webview.internal.log.WebViewLogEventConsumer
import com.datadog.android.webview.internal.rum.WebViewRumEventConsumer
import com.datadog.opentracing.DDSpan
import com.google.gson.JsonObject
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.models.spaces.api.Segment
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.features.badges.components.models.BadgeDetailPopupModel
import com.syrino.android.features.badges.components.models.BadgeListScreenModel
import com.syrino.android.features.badges.dialogs.BadgeDetailPopup
import com.syrino.android.features.badges.screens.BadgeListFragment
import com.syrino.android.features.badges.screens.BadgeListScreenTitle
import com.syrino.android.features.flexspaces.fragments.SolmeBexCollectionFragment
import com.syrino.android.features.notifications.screens.NotificationFragment
import com.syrino.android.features.search.components.SearchResultSegmentComponent
import com.syrino.android.features.search.models.SearchResultSegmentModel
import com.syrino.android.ui.components.headers.TitleComponent
import com.syrino.android.ui.compose.components.badgebar.BadgeBarComponent
import com.syrino.android.ui.compose.components.badgebar.BadgeBarModel
import com.syrino.android.ui.compose.components.badgebar.DefaultBadgeBarStyle

import app.actions3.ActionDispatcher
import badges.dialogs.content.PopupCallback
import solmebex.callbacks.UnlockerLambda
import app.searchnav.SegmentClick
import badgebar.BadgeClickAction
import badgebar.BadgeLongClickAction
import badgelist.NoOpAction
import hints.HintHolder
import notifications.NotificationScreenContent
import notifications.TopBarContent
import previews.PreviewClickAction
import subcompose.SlotState

import kotlinx.coroutines.launch

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.text.Charsets

// A two-argument lambda whose body is selected by id; first and second are its captured values.
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
  val first: Any?,
  val second: Any?,
  val id: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Stores the arguments swapped: the fragment becomes first and the content function becomes
     * second, under id 19. The Scaffold branch in renderContent relies on this order.
     */
    constructor(content: Function2<*, *, *>, fragment: NotificationFragment) : this(fragment, content, 19)

    // Composable bodies, called through the (Composer, Int) convention from invoke.
    private val content: @Composable () -> Unit = { renderContent() }

    /**
     * Merges the provided values in first over the parent map in second. It is reached through
     * invoke with id 3, which passes the Composer and the changed flags and returns the resulting
     * map.
     */
    private val compositionLocals: @Composable () -> PersistentCompositionLocalMap = {
        compositionLocalMapOf(first as Array<ProvidedValue<*>>, second as PersistentCompositionLocalMap)
    }

    /**
     * Reads first and second again on every composition, so recomposition sees the same captured
     * objects; only State values read inside a branch can change what is shown.
     */
    @Composable fun renderContent() {
        when (id) {
            1 -> {
                ProvideTextStyle(first as TextStyle, second as @Composable () -> Unit)
            }
            2 -> {
                (first as MovableContent<Any?>).content(second)
            }
            4 -> {
                // The content lambda receives the painter's viewport width and height, in that
                // order.
                val painter = second as VectorPainter
                (first as @Composable (Float, Float) -> Unit)(painter.h.viewportWidth, painter.h.viewportHeight)
            }
            5 -> {
                RenderVectorGroup(first as VectorGroup, second as Map<String, VectorConfig>)
            }
            6 -> {
                // Reading the State value here subscribes this composition to it, so flipping
                // activeState recomposes the slot.
                val active = (first as SlotState).activeState.value
                val slotContent = second as @Composable () -> Unit
                // Reusable group: the slot's content is deactivated rather than removed while inactive.
                currentComposer.startReusableGroup(207, active)
                // Records whether active differs from the value remembered in this group during
                // the previous composition; that flag is handed to deactivateToEndGroup.
                val changed = currentComposer.changed(active)
                if (active) {
                    slotContent()
                } else {
                    currentComposer.deactivateToEndGroup(changed)
                }
                currentComposer.endReusableGroup()
            }
            7 -> {
                ProvideAndroidCompositionLocals((first as WrappedComposition).owner, second as @Composable () -> Unit)
            }
            8 -> {
                // Resolves the composable from two strings, a class name and a method name, and
                // calls it with the current composer.
                ComposableInvoker.invokeComposable(first as String, second as String, currentComposer)
            }
            9 -> {
                ExtendedFloatingActionButton(
                    `ComposableSingletons$PreviewActivityKt`.`lambda-1`,
                    PreviewClickAction(first as MutableIntState, second as Array<Any?>, 26)
                )
            }
            16 -> {
                val popup = second as BadgeDetailPopup
                // The model is read from State during composition, so a new popup model recomposes
                // the dialog. The same popup object backs both the callback and the layout-update
                // action.
                BadgeDetailPopup(
                    model = (first as State<BadgeDetailPopupModel>).value,
                    callback = PopupCallback(popup),
                    onLayoutUpdated = ActionDispatcher(popup, 10)
                )
            }
            17 -> {
                // A null parentSpaceName is shown as an empty title rather than failing.
                BadgeListScreenTitle(
                    (second as State<BadgeListScreenModel>).value.parentSpaceName.orEmpty(),
                    (first as BadgeListFragment).isPopupNavigation,
                    NoOpAction
                )
            }
            19 -> {
                // Both slots are wrapped with composableLambda, tracking enabled, under fixed
                // keys, so they keep their identity across recompositions. Colors come from
                // MNTheme.
                Scaffold(
                    topBar = composableLambda(
                        currentComposer, 1879944500, true,
                        TopBarContent(3, second as Function2<*, *, *>)
                    ) as @Composable () -> Unit,
                    backgroundColor = MNTheme.colors.background,
                    contentColor = MNTheme.colors.textPrimary,
                    content = composableLambda(
                        currentComposer, -2067545445, true,
                        NotificationScreenContent(first as NotificationFragment)
                    ) as @Composable (PaddingValues) -> Unit
                )
            }
            20 -> {
                SearchResultSegmentComponent(
                    first as SearchResultSegmentModel,
                    onClick = SegmentClick(second as Segment)
                )
            }
            else -> {
                // Through invoke, this branch is reached for id 21; calling renderContent directly
                // with any other unlisted id also lands here.
                BadgeBarComponent(
                    model = first as BadgeBarModel,
                    style = second as DefaultBadgeBarStyle,
                    onClick = BadgeClickAction,
                    onLongClick = BadgeLongClickAction
                )
            }
        }
    }

    /**
     * Called from invoke for ids 12 to 15. Each branch writes through the given batch writer using
     * the supplied context.
     */
    fun writeEvent(context: DatadogContext, writer: EventBatchWriter) {
        when (id) {
            12 -> {
                // The record is serialized to JSON and encoded as UTF-8 bytes before the lock is
                // taken, so only the write itself runs while holding it.
                val bytes = (first as EnrichedRecord).toJson().toByteArray(Charsets.UTF_8)
                // Locking on the record writer keeps writes that synchronize on that same object
                // from interleaving.
                synchronized(second as SessionReplayRecordWriter) {
                    writer.write(bytes, null)
                }
            }
            13 -> {
                val traceWriter = second as TraceWriter
                // Spans are written one by one in list order; an empty list writes nothing.
                for (span in first as List<DDSpan>) {
                    traceWriter.writeSpan(context, writer, span)
                }
            }
            14 -> {
                val consumer = first as WebViewLogEventConsumer
                val rumContext = consumer.c.getRumContext(context)
                // Only the first element of the captured pair is used, as the JSON event; the
                // second element is ignored.
                val event = consumer.map((second as Pair<*, *>).first as JsonObject, context, rumContext)
                consumer.b.write(writer, event)
            }
            else -> {
                // Through invoke, this branch is reached for id 15.
                val consumer = first as WebViewRumEventConsumer
                val rumContext = consumer.d.getRumContext(context)
                val event = consumer.map(second as JsonObject, context, rumContext)
                consumer.b.write(writer, event)
            }
        }
    }

    /**
     * p1 and p2 mean different things per id: a scope and constraints, a Composer and changed
     * flags, two hint holders, a load type and state, or a context and writer. The result is a
     * MeasureResult for id 0, a composition-local map for id 3, a Boolean for unlisted ids, and
     * Unit otherwise.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            0 -> {
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // Wraps the subcompose scope with the item content factory, so the measure policy
                // in second can compose items by index while measuring.
                val measureScope = LazyLayoutMeasureScopeImpl(first as LazyLayoutItemContentFactory, scope)
                return (second as (Any?, Any?) -> Any?).invoke(measureScope, constraints) as MeasureResult
            }
            3 -> {
                return (compositionLocals as (Composer, Int) -> Any?).invoke(p1 as Composer, (p2 as Number).toInt())
            }
            10 -> {
                val prependHint = p1 as HintHolder
                val appendHint = p2 as HintHolder
                val hint = second as ViewportHint?
                if ((first as LoadType) == LoadType.PREPEND) {
                    prependHint.hint = hint
                    // A null hint is still stored, clearing the previous one, but nothing is
                    // emitted to the flow.
                    if (hint != null) {
                        prependHint.flow.tryEmit(hint)
                    }
                } else {
                    appendHint.hint = hint
                    if (hint != null) {
                        appendHint.flow.tryEmit(hint)
                    }
                }
            }
            11 -> {
                val loadType = p1 as LoadType
                val loadState = p2 as LoadState
                // REFRESH matches neither branch and leaves both adapters unchanged. For example,
                // a PREPEND Loading state reaches only the adapter in first.
                if (loadType == LoadType.PREPEND) {
                    (first as LoadStateAdapter<*>).loadState = loadState
                } else if (loadType == LoadType.APPEND) {
                    (second as LoadStateAdapter<*>).loadState = loadState
                }
            }
            12, 13, 14, 15 -> {
                writeEvent(p1 as DatadogContext, p2 as EventBatchWriter)
            }
            18 -> {
                val unlocker = p2 as MNAction
                (first as TitleComponent).lifecycleScope.launch(
                    block = UnlockerLambda(second as SolmeBexCollectionFragment, unlocker, null)
                )
            }
            // These ids route through the composable content lambda using the Composer calling
            // convention, which then dispatches on id inside renderContent.
            1, 2, 4, 5, 6, 7, 8, 9, 16, 17, 19, 20, 21 -> {
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
            }
            else -> {
                // Any id not matched above compares both arguments with the captured descriptors
                // by equality. Nulls on both sides count as equal, so an id 22 instance built with
                // two nulls returns true for (null, null).
                return (p1 as DeclarationDescriptor?) == (first as CallableDescriptor?) &&
                    (p2 as DeclarationDescriptor?) == (second as CallableDescriptor?)
            }
        }
        // Reached by every branch that does not return early: ids 10, 11, 12–15, 18 and the
        // composable ids.
        return Unit
    }
}
