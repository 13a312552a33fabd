/*
 * Re-invokes one of many composables from stored arguments, acting as a (Composer, Int) function
 * that Compose can call again. Each instance holds three untyped values, two ints and a kind code,
 * and the two secondary constructors fix the kind at 0 or 1 and arrange their arguments into those
 * slots. invoke hands off to render, which picks the flag word for the kind and calls the private
 * content lambda. content switches on kind and casts the three values to the parameter types of
 * the chosen composable. The file-level suppressions let it reference members that Kotlin
 * visibility rules would otherwise reject.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.compose.lazy

import android.content.Context
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.foundation.lazy.layout.`_access$SkippableItem_JVlU9Rs`
import androidx.compose.material.BadgedBox
import androidx.compose.material.FadeInFadeOutWithScale
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.`_access$BaselinesOffsetColumn`
import androidx.compose.material.internal.ExposedDropdownMenuPopup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LookaheadLayout
import androidx.compose.ui.layout.LookaheadScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.PopupPositionProvider

import com.syrino.android.app.component.image.LegacyAvatarComponent
import com.syrino.android.app.component.indicators.NumberActivityIndicator
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.features.chat.compose.ChatEmptyStateComponent
import com.syrino.android.features.chat.compose.models.ChatEmptyStateModel
import com.syrino.android.features.drawer.components.quickcreate.QuickCreateItem
import com.syrino.android.features.drawer.components.quickcreate.QuickCreateItemType
import com.syrino.android.features.onboarding.external.screens.compose.OnboardingLayout
import com.syrino.android.features.search.components.SearchResultSegmentComponent
import com.syrino.android.features.search.models.SearchResultSegmentModel
import com.syrino.android.models.view.AvatarStyleModel
import com.syrino.android.ui.compose.components.attachments.FileAttachmentComponent
import com.syrino.android.ui.compose.components.attachments.FileAttachmentModel
import com.syrino.android.ui.compose.components.attachments.FileAttachmentStyle
import com.syrino.android.ui.compose.components.attachments.ImageAttachmentComponent
import com.syrino.android.ui.compose.components.attachments.ImageAttachmentModel
import com.syrino.android.ui.compose.components.attachments.ImageAttachmentStyle
import com.syrino.android.ui.compose.components.avatar.AvatarComponent
import com.syrino.android.ui.compose.components.avatar.AvatarModel
import com.syrino.android.ui.compose.components.avatar.AvatarSize
import com.syrino.android.ui.compose.components.avatar.bi.BiAvatarComponent
import com.syrino.android.ui.compose.components.avatar.bi.BiAvatarModel
import com.syrino.android.ui.compose.components.avatar.bi.BiAvatarSize
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackComponent
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackModel
import com.syrino.android.ui.compose.components.avatar.stack.AvatarStackStyle
import com.syrino.android.ui.compose.components.avatar.tri.TriAvatarComponent
import com.syrino.android.ui.compose.components.avatar.tri.TriAvatarModel
import com.syrino.android.ui.compose.components.avatar.tri.TriAvatarSize
import com.syrino.android.ui.compose.components.embeddedlinks.EmbeddedLinkStyle
import com.syrino.android.ui.compose.components.embeddedlinks.collection.CollectionEmbeddedLinkComponent
import com.syrino.android.ui.compose.components.embeddedlinks.collection.CollectionEmbeddedLinkModel
import com.syrino.android.ui.compose.components.embeddedlinks.event.EventEmbeddedLinkComponent
import com.syrino.android.ui.compose.components.embeddedlinks.event.EventEmbeddedLinkModel
import com.syrino.android.ui.compose.components.embeddedlinks.external.ExternalEmbeddedLinkComponent
import com.syrino.android.ui.compose.components.embeddedlinks.external.ExternalEmbeddedLinkModel
import com.syrino.android.ui.compose.components.embeddedlinks.internal.InternalEmbeddedLinkComponent
import com.syrino.android.ui.compose.components.embeddedlinks.internal.InternalEmbeddedLinkModel
import com.syrino.android.ui.compose.components.embeddedlinks.plan.PlanEmbeddedLinkComponent
import com.syrino.android.ui.compose.components.embeddedlinks.plan.PlanEmbeddedLinkModel

import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes one of several composables with its stored
 * arguments; [kind] selects which composable is called.
 */
@OptIn(ExperimentalFoundationApi::class)
@Suppress("UNCHECKED_CAST")
class ComposableSlotLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val firstInt: Int,
    @JvmField val secondInt: Int,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Builds a kind 0 instance: provider goes to first, value to second, otherValue to third,
     * index to firstInt and changed to secondInt. For example, index 4 with changed 6 stores
     * firstInt 4 and secondInt 6, so render later passes 6 or 1 = 7 to updateChangedFlags.
     */
    constructor(
        provider: LazyLayoutItemProvider,
        value: Any?,
        index: Int,
        otherValue: Any?,
        changed: Int,
    ) : this(provider, value, otherValue, index, changed, 0)

    /**
     * Builds a kind 1 instance, storing list in first, key in second, content in third, index in
     * firstInt and changed in secondInt; the kind 1 branch reads them back in the order key,
     * index, list, content.
     */
    constructor(
        key: Any?,
        index: Int,
        list: LazyLayoutPinnedItemList,
        content: Function2<*, *, *>,
        changed: Int,
    ) : this(list, key, content, index, changed, 1)

    /**
     * Reached in this class only through invoke, and the changed argument it receives is not read,
     * since the flags come from the stored ints. The or 1 sets bit 0 before updateChangedFlags, so
     * a stored value of 4 becomes 5 while 7 stays 7.
     */
    fun render(composer: Composer, changed: Int) {
        // Kinds 0 and 1 keep their flags in [secondInt]. Every other kind keeps them in [firstInt]
        // and its default mask in [secondInt], whose defaults the stored values already hold. Any kind outside 0 to 28,
        // including negatives, falls to the final Plan branch.
        // A composable lambda is compiled to a function of (Composer, changed flags).
        val flags = if (kind == 0 || kind == 1) secondInt else firstInt
        (content as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(flags or 1))
    }

    // Each kind's composable, called with its stored arguments.
    private val content: @Composable () -> Unit = {
        when (kind) {
            // Only first is cast here; second and third are passed on as they are, and firstInt
            // supplies the index.
            0 -> `_access$SkippableItem_JVlU9Rs`(first as LazyLayoutItemProvider, second, firstInt, third,
                )
            // Reads the slots in a different order than they are stored: second as the key, then
            // the index, the pinned list from first and the content from third.
            1 -> LazyLayoutPinnableItem(second, firstInt, first as LazyLayoutPinnedItemList, third as @Composable () -> Unit)
            // For parameters that are not function types, a stored value of another class makes
            // its cast throw ClassCastException while this lambda runs during composition.
            2 -> BadgedBox(first as @Composable BoxScope.() -> Unit, second as Modifier, third as @Composable BoxScope.() -> Unit)
            // The list and the function are cast with star projections, so their element and
            // parameter types are not checked here.
            3 -> `_access$BaselinesOffsetColumn`(first as List<*>, second as Modifier, third as Function2<*, *, *>)
            // Kinds 4 and 5 both take a Modifier second and, third, a content lambda that receives
            // SnackbarData; kind 4 starts from one SnackbarData, kind 5 from a SnackbarHostState.
            4 -> FadeInFadeOutWithScale(first as SnackbarData, second as Modifier, third as @Composable (SnackbarData) -> Unit)
            5 -> SnackbarHost(first as SnackbarHostState, second as Modifier, third as @Composable (SnackbarData) -> Unit)
            // first is a no-argument callback, second decides where the popup is placed and third
            // is its composable content.
            6 -> ExposedDropdownMenuPopup(first as () -> Unit, second as PopupPositionProvider,
                third as @Composable () -> Unit)
            // Here the Modifier sits in first and the MeasurePolicy in third, unlike most later
            // kinds, which keep the Modifier in second.
            7 -> MultiMeasureLayout(first as Modifier, second as @Composable () -> Unit, third as MeasurePolicy)
            8 -> LookaheadLayout(first as @Composable LookaheadScope.() -> Unit, second as Modifier, third as MeasurePolicy)
            9 -> SubcomposeLayout(first as Modifier, second as SubcomposeMeasureScope.(Constraints) -> MeasureResult,
                third as SubcomposeMeasureScope.(Constraints) -> MeasureResult)
            // Differs from kind 9 by holding a SubcomposeLayoutState in first, with the Modifier
            // moved to second.
            10 -> SubcomposeLayout(first as SubcomposeLayoutState, second as Modifier,
                third as SubcomposeMeasureScope.(Constraints) -> MeasureResult)
            // first creates the View from a Context and third receives that View; both are plain
            // functions, not composable content.
            11 -> AndroidView(first as (Context) -> View, second as Modifier, third as (View) -> Unit)
            // first is a no-argument callback, second holds the dialog window settings and third
            // is the composable body.
            12 -> Dialog(first as () -> Unit, second as DialogProperties, third as @Composable () -> Unit)
            // Kinds 13 to 20, apart from 17, keep a model or value in first and the Modifier in
            // second.
            13 -> LegacyAvatarComponent(first as String, second as Modifier, third as AvatarStyleModel,
                )
            14 -> NumberActivityIndicator(first as MNString, second as Modifier, third as MNColor,
                )
            15 -> ChatEmptyStateComponent(first as ChatEmptyStateModel, second as Modifier, third as @Composable () -> Unit)
            // third is called with a QuickCreateItemType; it is a plain callback rather than
            // composable content.
            16 -> QuickCreateItem(first as QuickCreateItemType, second as Modifier, third as (QuickCreateItemType) -> Unit)
            // Kind 17 breaks the surrounding pattern by keeping the Modifier in first and an
            // Alignment in second.
            17 -> OnboardingLayout(first as Modifier, second as Alignment, third as @Composable BoxScope.() -> Unit)
            18 -> SearchResultSegmentComponent(first as SearchResultSegmentModel, second as Modifier,
                third as () -> Unit)
            19 -> FileAttachmentComponent(first as FileAttachmentModel, second as Modifier,
                third as FileAttachmentStyle)
            20 -> ImageAttachmentComponent(first as ImageAttachmentModel, second as Modifier,
                third as ImageAttachmentStyle)
            // From kind 21 onward the Modifier moves to third, after the model in first and a size
            // or style in second; the else branch keeps the same order.
            21 -> AvatarComponent(first as AvatarModel, second as AvatarSize, third as Modifier)
            22 -> BiAvatarComponent(first as BiAvatarModel, second as BiAvatarSize, third as Modifier)
            23 -> AvatarStackComponent(first as AvatarStackModel, second as AvatarStackStyle, third as Modifier,
                )
            24 -> TriAvatarComponent(first as TriAvatarModel, second as TriAvatarSize, third as Modifier)
            // Kinds 25 to 28 and the fallback all take an EmbeddedLinkStyle in second and differ
            // only in the model class expected in first.
            25 -> CollectionEmbeddedLinkComponent(first as CollectionEmbeddedLinkModel,
                second as EmbeddedLinkStyle, third as Modifier)
            26 -> EventEmbeddedLinkComponent(first as EventEmbeddedLinkModel,
                second as EmbeddedLinkStyle, third as Modifier)
            27 -> ExternalEmbeddedLinkComponent(first as ExternalEmbeddedLinkModel,
                second as EmbeddedLinkStyle, third as Modifier)
            28 -> InternalEmbeddedLinkComponent(first as InternalEmbeddedLinkModel,
                second as EmbeddedLinkStyle, third as Modifier)
            else -> PlanEmbeddedLinkComponent(first as PlanEmbeddedLinkModel, second as EmbeddedLinkStyle,
                third as Modifier)
        }
    }

    /**
     * Compose calls this as the Function2 restart entry, and it forwards both arguments unchanged
     * to render.
     */
    override fun invoke(composer: Composer, changed: Int) {
        render(composer, changed)
    }
}
