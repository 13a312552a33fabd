// Stand-ins for the shrunk and older names that DeferredValueProvider's library-internal indices
// (14-29: Egloo, kotlinpoet, WalletConnectKit and kotlin-reflect code merged into it) use: each maps
// onto the library's own member. These indices have no app caller.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.binding.factories

import java.lang.reflect.Member
import kotlin.reflect.jvm.internal.ReflectKProperty
import kotlin.reflect.jvm.internal.getDelegateImpl as libraryGetDelegateImpl
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

internal fun ReflectKProperty<*>.getDelegateImpl(fieldOrMethod: Member?, receiver1: Any?, receiver2: Any?) = libraryGetDelegateImpl(fieldOrMethod, receiver1, receiver2)
internal val JvmBuiltInsCustomizer.a get() = field(this, "moduleDescriptor") as ModuleDescriptor
internal val BuiltInAnnotationDescriptor.a get() = field(this, "builtIns") as KotlinBuiltIns
@Suppress("UNCHECKED_CAST")
internal val ScopesHolderForClass<*>.b get() = field(this, "scopeFactory") as (KotlinTypeRefiner) -> MemberScope
internal val ScopesHolderForClass<*>.c get() = field(this, "kotlinTypeRefinerForOwnerModule") as KotlinTypeRefiner

// The library's own private field [name] of [owner], where a short name above hides it.
private fun field(owner: Any, name: String): Any? = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
