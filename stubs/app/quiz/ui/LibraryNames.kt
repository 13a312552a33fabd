// Stand-ins for the shrunk names that MultiActionLambda's library-internal kinds (16-29: kotlinpoet
// and kotlin-reflect code merged into it) use: each maps the short name onto the library's own member.
// These kinds have no app caller.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.quiz.ui

import com.squareup.kotlinpoet.CodeWriter
import com.squareup.kotlinpoet.FileSpec
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.ClassDeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor

internal fun FileSpec.a(writer: CodeWriter, collectingImports: Boolean) = emit(writer, collectingImports)
internal val NotFoundClasses.b get() = module
internal val ModuleDescriptorImpl.f get() = packageViewDescriptorFactory
internal val ModuleDescriptorImpl.c get() = storageManager
internal val LazyJavaAnnotations.a get() = field(this, "c") as LazyJavaResolverContext
internal val LazyJavaAnnotations.c get() = areAnnotationsFreshlySupported
internal val LazyJavaTypeParameterResolver.a get() = field(this, "c") as LazyJavaResolverContext
internal val LazyJavaTypeParameterResolver.b get() = containingDeclaration
internal val LazyJavaTypeParameterResolver.c get() = typeParametersIndexOffset
internal val LazyJavaTypeParameterResolver.d get() = typeParameters
internal val ClassDeclaredMemberIndex.b get() = memberFilter
internal val LazyJavaClassDescriptor.j get() = c
internal val LazyJavaClassDescriptor.i get() = additionalSupertypeClassDescriptor
internal val LazyJavaClassDescriptor.q get() = unsubstitutedMemberScope

// The library's own private field [name] of [owner], where a short name above hides it.
private fun field(owner: Any, name: String): Any? = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
