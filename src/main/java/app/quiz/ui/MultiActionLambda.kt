/*
 * Wraps one target object and an integer kind so that a single function type can stand in for many
 * different one-argument callbacks. invoke casts the target and the argument to the types that
 * kind expects and runs the matching branch. Several kinds share a helper (applyConstraints,
 * showBadgeTitle, showText, writeCode), which checks kind again to pick the target's type. Kinds 0
 * to 18 act on views, fragments or code writers and return Unit, while kind 19 and above compute
 * and return a value such as a type name, descriptor or Boolean. Both values are fixed at
 * construction, so an instance always takes the same branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.quiz.ui

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import com.google.devtools.ksp.symbol.KSTypeReference
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.app.models.colors.MNColor
import com.syrino.android.data.json.MemberData
import com.syrino.android.extensions.ColorPainter
import com.syrino.android.extensions.matchHeight
import com.syrino.android.features.chat.api.events.PrivateChatEvent
import com.syrino.android.features.media.views.ThumbnailView
import com.syrino.android.features.quiz.screens.QuizFragment
import com.syrino.android.features.search.components.SearchResultArticleComponent
import com.syrino.android.features.search.components.SearchResultSpacePageComponent
import com.syrino.android.features.settings.fragments.SettingsChatFragment
import com.syrino.android.features.settings.fragments.SettingsRootFragment
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemComponent
import com.syrino.android.features.welcomechecklist.components.checklistitem.ChecklistItemModel
import com.syrino.android.features.welcomechecklist.components.checklistitem.PostChecklistModel
import com.syrino.android.features.welcomechecklist.components.checklistitem.SuggestionChecklistModel
import com.syrino.android.models.utils.HtmlUtil
import com.syrino.android.ui.components.CollapsibleContainerComponent
import com.syrino.android.ui.components.CollapsibleContainerModel
import com.syrino.android.ui.components.GifPickerItemComponent
import com.syrino.android.ui.components.LinkComponent
import com.syrino.android.ui.components.ProgressButtonComponent
import com.syrino.android.ui.components.containers.VerticalSplitContainerComponent
import com.syrino.android.ui.dialogs.SmallDialogBuilder
import com.syrino.android.ui.utils.AutoClearedValue
import com.syrino.android.ui.utils.AutoClearedValueOnCreateObserver
import com.syrino.android.ui.views.AvatarView
import com.syrino.android.ui.views.BadgeView
import com.syrino.android.ui.views.CustomTextView
import com.syrino.android.ui.views.IconView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.squareup.kotlinpoet.CodeBlock
import com.squareup.kotlinpoet.CodeWriter
import com.squareup.kotlinpoet.FileSpec
import com.squareup.kotlinpoet.ParameterSpec
import com.squareup.kotlinpoet.ksp.TypeParameterResolver
import com.squareup.kotlinpoet.ksp.toTypeName
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EmptyPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.child
import kotlin.reflect.jvm.internal.impl.load.java.lazy.copyWithNewDefaultTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.ClassDeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter
import kotlin.reflect.jvm.internal.impl.load.java.structure.isObjectMethodInInterface
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.findValueForMostSpecificFqname
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

/**
 * This lambda expression container aggregates a number of lambdas and invokes one
 * of them based on the given [kind].
 */
class MultiActionLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Reached from kinds 10 and 11: kind 10 expects a GifPickerItemComponent target, and any other
     * kind falls through to the LinkComponent layout, so kind 11 must carry a LinkComponent.
     */
    fun applyConstraints(set: ConstraintSet) {
        when (kind) {
            10 -> {
                val component = target as GifPickerItemComponent
                // Builds a width:height ratio string from the preview size, so a 320 by 240
                // preview becomes "320:240" for the GIF view.
                set.setDimensionRatio(
                    component.binding.gifView.id,
                    "${component.model.previewWidth}:${component.model.previewHeight}"
                )
            }
            else -> {
                // The title is first stretched between the left and right edge guides; the
                // branches below change these anchors only when the model reports a subtitle.
                set.matchHeight(R.id.title_text, 0)
                set.connect(R.id.title_text, ConstraintSet.LEFT, R.id.left_edge, ConstraintSet.LEFT)
                set.connect(R.id.title_text, ConstraintSet.RIGHT, R.id.right_edge, ConstraintSet.RIGHT)
                val component = target as LinkComponent
                if (component.model.hasSubtitle()) {
                    // Alignment 1 places the subtitle beside the title; any other value, including
                    // 0, stacks it underneath.
                    if (component.model.subtitleAlignment == 1) {
                        // Subtitle sits to the right of the title
                        set.clear(R.id.title_text, ConstraintSet.RIGHT)
                        // With its right anchor cleared, the title is held only by its left edge,
                        // and the subtitle starts 4dp after the title's right side while its top
                        // is offset 2dp from the parent rather than from the title.
                        set.connect(
                            R.id.subtitle_text, ConstraintSet.LEFT,
                            R.id.title_text, ConstraintSet.RIGHT,
                            component.resolveDimen(R.dimen.pixel_4dp)
                        )
                        set.connect(
                            R.id.subtitle_text, ConstraintSet.TOP,
                            ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                            component.resolveDimen(R.dimen.pixel_2dp)
                        )
                    } else {
                        // Subtitle sits below the title
                        set.connect(R.id.title_text, ConstraintSet.RIGHT, R.id.right_edge, ConstraintSet.RIGHT)
                        // The title's bottom anchor is dropped so the subtitle can hang under it,
                        // aligned to the title's left edge.
                        set.clear(R.id.title_text, ConstraintSet.BOTTOM)
                        set.connect(R.id.subtitle_text, ConstraintSet.LEFT, R.id.title_text, ConstraintSet.LEFT)
                        set.connect(R.id.subtitle_text, ConstraintSet.TOP, R.id.title_text, ConstraintSet.BOTTOM)
                    }
                }
            }
        }
    }

    /**
     * Kind 1 reads the tag name from a SearchResultArticleComponent; kind 3 reaches the else
     * branch and reads it from a SearchResultSpacePageComponent.
     */
    fun showBadgeTitle(view: BadgeView) {
        when (kind) {
            1 -> view.setTitle((target as SearchResultArticleComponent).model.tagTypeData.name)
            else -> view.setTitle((target as SearchResultSpacePageComponent).model.tagTypeData.name)
        }
    }

    /**
     * Kind 2 shows a member's location with HTML stripped, kind 7 renders a checklist post
     * description as HTML, and kind 9 falls to the else branch to show a collapsible container's
     * content summary.
     */
    fun showText(view: CustomTextView) {
        when (kind) {
            2 -> view.setText(HtmlUtil.stripHtml((target as MemberData).location))
            7 -> {
                val model = target as PostChecklistModel
                view.setTextAsHtml(model.description)
                // Strikethrough and alpha are set on every bind, so a reused view does not keep
                // the previous item's styling.
                view.toggleStrikethrough(model.shouldStrikethrough)
                view.alpha = model.alphaFactor
            }
            else -> view.setText(
                ((target as CollapsibleContainerComponent).model as CollapsibleContainerModel).contentSummary
            )
        }
    }

    /**
     * Kind 16 emits a CodeBlock into the writer; kind 17 falls to the else branch and hands the
     * writer to the FileSpec target.
     */
    fun writeCode(writer: CodeWriter) {
        when (kind) {
            16 -> writer.emitCode(target as CodeBlock)
            else -> (target as FileSpec).a(writer, true)
        }
    }

    /**
     * Each branch casts target and p1 to the types its kind expects, so a mismatched pair throws
     * ClassCastException. Kinds 0 to 18 return Unit, kinds 19 to 28 return the computed value, and
     * any other kind returns the type of the argument's value parameter at the target parameter's
     * index.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val enabled = p1 as Boolean?
                val model = (target as QuizFragment).buttonComponent.model as ButtonModel
                // A null flag gets past the nullable cast but throws NullPointerException here.
                model.markEnabled(enabled!!)
                Unit
            }
            1 -> {
                showBadgeTitle(p1 as BadgeView)
                Unit
            }
            2 -> {
                showText(p1 as CustomTextView)
                Unit
            }
            3 -> {
                showBadgeTitle(p1 as BadgeView)
                Unit
            }
            4 -> {
                // The event's contents are only type-checked; any PrivateChatEvent makes the chat
                // settings screen re-check its individual private chat control.
                p1 as PrivateChatEvent
                (target as SettingsChatFragment).checkIndividualPrivateChatControlOn()
                Unit
            }
            5 -> {
                p1 as PrivateChatEvent
                (target as SettingsRootFragment).refreshPrivateChat()
                Unit
            }
            6 -> {
                val view = p1 as IconView
                val component = target as ChecklistItemComponent
                // Checked selects index 1 and unchecked index 0 in both stateIcons and
                // stateColors, so both arrays need the same order and at least two entries.
                val checked = if ((component.model as ChecklistItemModel).checked) 1 else 0
                view.setImageResource(component.stateIcons[checked])
                ColorPainter.paintColor(view, (component.stateColors[checked] as MNColor).get(view))
                Unit
            }
            7 -> {
                showText(p1 as CustomTextView)
                Unit
            }
            8 -> {
                val view = p1 as AvatarView
                val model = target as SuggestionChecklistModel
                view.alpha = model.alphaFactor
                view.setSize(64)
                view.setAvatarUrl(model.imageUrl)
                Unit
            }
            9 -> {
                showText(p1 as CustomTextView)
                Unit
            }
            10 -> {
                applyConstraints(p1 as ConstraintSet)
                Unit
            }
            11 -> {
                applyConstraints(p1 as ConstraintSet)
                Unit
            }
            12 -> {
                val action = p1 as MNAction
                // Every title in the component's dialogActions is added, in list order, before the
                // dialog is shown.
                val builder = SmallDialogBuilder()
                for (title in (target as ProgressButtonComponent).dialogActions) {
                    builder.addAction(title)
                }
                builder.show()
                // The passed action runs right after show() returns, not in response to a choice
                // made in the dialog.
                action.run()
                Unit
            }
            // Loads the container model's background image URL into the ThumbnailView that was
            // passed in.
            13 -> {
                (p1 as ThumbnailView).loadThumbnail(
                    (target as VerticalSplitContainerComponent).model.backgroundImageUrl
                )
                Unit
            }
            // A null LifecycleOwner skips registration through the safe calls; otherwise an
            // observer wrapping the target AutoClearedValue is added to its lifecycle.
            14 -> {
                (p1 as LifecycleOwner?)?.lifecycle?.addObserver(
                    AutoClearedValueOnCreateObserver(target as AutoClearedValue<*>)
                )
                Unit
            }
            15 -> {
                (p1 as YouTubePlayer).addListener(
                    target as YouTubePlayerListener
                )
                Unit
            }
            16 -> {
                writeCode(p1 as CodeWriter)
                Unit
            }
            17 -> {
                writeCode(p1 as CodeWriter)
                Unit
            }
            // The roles are reversed here: the argument is the ParameterSpec, and the target is
            // the CodeWriter it is emitted into.
            18 -> {
                (p1 as ParameterSpec).emit(target as CodeWriter)
                Unit
            }
            // Converts the KSP type reference to a KotlinPoet TypeName and resolves type variables
            // through the target resolver.
            19 -> (p1 as KSTypeReference).toTypeName(target as TypeParameterResolver)
            20 -> EmptyPackageFragmentDescriptor((target as NotFoundClasses).b, p1 as FqName)
            // Asks the argument module's built-ins for an invariant array of the target's String
            // type, which is Array<String>.
            21 -> (p1 as ModuleDescriptor).builtIns
                .getArrayType(Variance.INVARIANT, (target as KotlinBuiltIns).stringType)
            22 -> {
                val impl = target as ModuleDescriptorImpl
                impl.f.compute(impl, p1 as FqName, impl.c)
            }
            23 -> {
                val method = p1 as Method
                // Starts false, so synthetic methods are always rejected; for example, a
                // non-synthetic toString() on an enum or a plain class yields true.
                var accepted = false
                if (!method.isSynthetic) {
                    val javaClass = target as ReflectJavaClass
                    if (javaClass.isEnum) {
                        // Enum classes skip their generated values()/valueOf()
                        if (!javaClass.isEnumValuesOrValueOf(method)) {
                            accepted = true
                        }
                    } else {
                        accepted = true
                    }
                }
                accepted
            }
            // Looks up the value in the target's states map for the most specific name that
            // matches the argument FqName.
            24 -> (p1 as FqName).findValueForMostSpecificFqname((target as NullabilityAnnotationStatesImpl<*>).states)
            25 -> {
                val annotations = target as LazyJavaAnnotations
                // Maps or resolves the Java annotation through the shared JavaAnnotationMapper
                // instance, passing it two values held by the target.
                JavaAnnotationMapper.INSTANCE.mapOrResolveJavaAnnotation(p1 as JavaAnnotation, annotations.a, annotations.c)
            }
            26 -> {
                val parameter = p1 as JavaTypeParameter
                val resolver = target as LazyJavaTypeParameterResolver
                // A parameter missing from the target's map yields null instead of a descriptor.
                val index = resolver.d[parameter] as Int?
                if (index != null) {
                    // The index passed is resolver.c plus the stored value, so c = 1 with a stored
                    // 2 gives 3.
                    LazyJavaTypeParameterDescriptor(
                        resolver.a.child(resolver).copyWithNewDefaultTypeQualifiers(resolver.b.annotations),
                        parameter,
                        resolver.c + index,
                        resolver.b
                    )
                } else {
                    null
                }
            }
            27 -> {
                // A method is accepted only when the target's filter returns true and it is not an
                // Object method declared in an interface; && skips the second check once the
                // filter rejects it.
                val method = p1 as JavaMethod
                (target as ClassDeclaredMemberIndex).b.invoke(method) as Boolean &&
                    !method.isObjectMethodInInterface()
            }
            28 -> {
                // Only the argument's type is checked. The member scope is built from the target
                // descriptor's own fields, and its Boolean argument is true whenever descriptor.i
                // is non-null.
                p1 as KotlinTypeRefiner
                val descriptor = target as LazyJavaClassDescriptor
                LazyJavaClassMemberScope(
                    descriptor.j,
                    descriptor,
                    descriptor.jClass,
                    descriptor.i != null,
                    descriptor.q
                )
            }
            else -> (p1 as CallableMemberDescriptor)
                .valueParameters[(target as ValueParameterDescriptor).index].type
        }
}
