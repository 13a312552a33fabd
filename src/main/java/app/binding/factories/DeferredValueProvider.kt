/*
 * Maps an integer selector to one lazily evaluated computation over target, so a single function
 * class can stand in for many different deferred values. invoke picks a branch by index, casts
 * target to the type that branch expects and returns the result. For the view-binding branches
 * that result is a binding attached to a root view. Other branches read an argument, issue a GL
 * call, measure a segment, render a type name, build wallet peer metadata or query reflection
 * descriptors. resolveMemberScope is called from invoke's branches 26 and 28 and switches on the
 * same index, so index and target type must always be chosen together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.binding.factories

import android.opengl.GLES20
import android.webkit.WebChromeClient

import com.syrino.android.databinding.ComponentAvatarHeaderBinding
import com.syrino.android.databinding.ComponentContainerBinding
import com.syrino.android.databinding.ComponentDynamicTitleHeaderBinding
import com.syrino.android.databinding.CompositeContainerBinding
import com.syrino.android.databinding.ErrorFragmentBinding
import com.syrino.android.databinding.TitleGutterAvatarBinding
import com.syrino.android.databinding.TitleGutterBadgeBinding
import com.syrino.android.databinding.TitleGutterButtonBinding
import com.syrino.android.databinding.TitleGutterIconBinding
import com.syrino.android.databinding.TitleGutterPersonBinding
import com.syrino.android.databinding.TitleGutterRichBinding
import com.syrino.android.databinding.TitleGutterTextBinding
import com.syrino.android.databinding.TitleGutterToggleBinding
import com.syrino.android.ui.components.containers.phasedcontainer.PhasedContainerComponent
import com.syrino.android.ui.components.headers.AvatarHeaderComponent
import com.syrino.android.ui.components.headers.DynamicTitleHeaderComponent
import com.syrino.android.ui.components.subcomponent.title.AvatarGutterItem
import com.syrino.android.ui.components.subcomponent.title.BadgeGutterItem
import com.syrino.android.ui.components.subcomponent.title.ButtonGutterItem
import com.syrino.android.ui.components.subcomponent.title.IconGutterItem
import com.syrino.android.ui.components.subcomponent.title.PersonGutterItem
import com.syrino.android.ui.components.subcomponent.title.RichGutterItem
import com.syrino.android.ui.components.subcomponent.title.TextGutterItem
import com.syrino.android.ui.components.subcomponent.title.ToggleGutterItem
import com.syrino.android.ui.components.todo_base.BaseCompositeComponent
import com.syrino.android.ui.overlays.tips.TipWithButton
import com.syrino.android.ui.screens.ErrorFragment
import com.otaliastudios.opengl.buffer.GlShaderStorageBuffer
import com.otaliastudios.opengl.core.Egloo
import com.otaliastudios.opengl.geometry.SegmentF
import com.squareup.kotlinpoet.CodeWriter
import com.squareup.kotlinpoet.TypeName

import dev.pinkroom.walletconnectkit.WalletConnectKitConfig

import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KProperty0Impl
import kotlin.reflect.jvm.internal.KProperty1Impl
import kotlin.reflect.jvm.internal.KProperty2Impl
import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KTypeParameterImpl
import kotlin.reflect.jvm.internal.e0_2
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

import org.walletconnect.Session

/**
 * Lazily produces a value for [target]; [index] selects what is computed from it.
 */
class DeferredValueProvider(val target: Any?, val index: Int) : () -> Any? {
    /**
     * Each branch casts target to a concrete type, so pairing an index with a target of another
     * type, or with a null target, throws at the cast instead of returning a value. Any index
     * outside 0 to 28, negatives included, falls to the final branch, which expects a
     * BuiltInAnnotationDescriptor. Branches 14 and 16 yield Unit because the calls they make have
     * no result.
     */
    override fun invoke(): Any? = when (index) {
        // Indices 0 to 11 share one pattern: the binding class's bind is given the component's
        // rootView, so that view must already hold the layout's expected child views or bind
        // fails.
        0 -> ComponentContainerBinding.bind((target as PhasedContainerComponent).rootView)
        1 -> ComponentAvatarHeaderBinding.bind((target as AvatarHeaderComponent).rootView)
        2 -> ComponentDynamicTitleHeaderBinding.bind((target as DynamicTitleHeaderComponent).rootView)
        3 -> TitleGutterAvatarBinding.bind((target as AvatarGutterItem).rootView)
        4 -> TitleGutterBadgeBinding.bind((target as BadgeGutterItem).rootView)
        5 -> TitleGutterButtonBinding.bind((target as ButtonGutterItem).rootView)
        6 -> TitleGutterIconBinding.bind((target as IconGutterItem).rootView)
        7 -> TitleGutterPersonBinding.bind((target as PersonGutterItem).rootView)
        8 -> TitleGutterRichBinding.bind((target as RichGutterItem).rootView)
        9 -> TitleGutterTextBinding.bind((target as TextGutterItem).rootView)
        10 -> TitleGutterToggleBinding.bind((target as ToggleGutterItem).rootView)
        11 -> CompositeContainerBinding.bind((target as BaseCompositeComponent).rootView)
        12 -> (target as TipWithButton).getArgumentSafe("tip_arrow_facing_up", false)
        // requireView throws IllegalStateException when the fragment has no view, so this value
        // may only be requested while the fragment's view exists.
        13 -> ErrorFragmentBinding.bind((target as ErrorFragment).requireView())
        // Passing null data makes glBufferData allocate size bytes for the buffer's target without
        // uploading contents; checkGlError then reports any error the call raised, which requires
        // a current GL context on this thread.
        14 -> GLES20.glBufferData((target as GlShaderStorageBuffer).target, target.size, null,target.usage).also { Egloo.checkGlError("glBufferData") }
        // Euclidean distance between (ix, iy) and (jx, jy): for (0, 0) and (3, 4) the squares are
        // 9 and 16, their sum 25 and the result 5.0. Each square is narrowed to Float before
        // summing, so precision is that of Float.
        15 -> Math.sqrt(((Math.pow((target as SegmentF).ix.minus(target.jx).toDouble(), 2.0).toFloat() + Math.pow((target.iy - target.jy).toDouble(), 2.0).toFloat())).toDouble()).toFloat()
        16 -> (target as WebChromeClient.CustomViewCallback).onCustomViewHidden()
        17 -> {
            val typeName = target as TypeName
            val builder: StringBuilder = java.lang.StringBuilder()
            // An unlimited column limit keeps the writer from wrapping a long type name onto
            // several lines.
            CodeWriter(builder, columnLimit = Int.MAX_VALUE).use { codeWriter ->
                typeName.emitAnnotations(codeWriter)
                typeName.emit(codeWriter)

                // The ? comes after the annotations and the type itself, so a nullable list of
                // strings renders as List<String>?.
                if (typeName.isNullable) {
                    codeWriter.emit("?")
                }
            }
            // The builder is read only after use has closed the writer, so all emitted text is
            // already in it.
            builder.toString()
        }
        18 -> {
            val config = target as WalletConnectKitConfig

            Session.PeerMeta(
                url = config.c,
                name = config.d,
                description = config.e,
                icons = config.f
            )
        }
        19 -> (target as KClassImpl<*>).jClass
        20 -> e0_2(target as KPackageImpl)
        // Unlike branches 22 and 23, which return the delegate source itself, this branch goes on
        // to resolve the delegate from it.
        21 -> (target as KProperty0Impl<*>).run {
            val delegateSource = computeDelegateSource()
            getDelegateImpl(delegateSource, null, null)
        }
        22 -> (target as KProperty1Impl<*,*>).computeDelegateSource()
        23 -> (target as KProperty2Impl<*,*,*>).computeDelegateSource()
        24 -> (target as KPropertyImpl<*>).run {
            // The descriptor is looked up in the declaring container by both name and signature,
            // not by name alone.
            container.findPropertyDescriptor(name, signature)
        }
        // Each upper bound is wrapped in a KTypeImpl in declared order, so a parameter with one
        // bound yields a one-element list.
        25 -> (target as KTypeParameterImpl).descriptor.getUpperBounds().map {
            KTypeImpl(it)
        }
        // Branches 26 and 28 both delegate here, and resolveMemberScope reads index again to tell
        // them apart.
        26 -> resolveMemberScope()
        27 -> (target as JvmBuiltInsCustomizer).a.getBuiltIns().getAnyType()
        28 -> resolveMemberScope()
        else -> (target as BuiltInAnnotationDescriptor).run {
            a.getBuiltInClassByFqName(getFqName()).getDefaultType()
        }
    }

    /**
     * Index 26 returns the member scope of the kotlin.reflect package taken from the module. Any
     * other index casts target to ScopesHolderForClass, so this method expects index 26 or 28 with
     * the matching target type.
     */
    fun resolveMemberScope(): MemberScope = when (index) {
        26 -> (target as ModuleDescriptor).getPackage(StandardNames.KOTLIN_REFLECT_FQ_NAME).memberScope
        else -> (target as ScopesHolderForClass<*>).run { b(c) }
    }
}
