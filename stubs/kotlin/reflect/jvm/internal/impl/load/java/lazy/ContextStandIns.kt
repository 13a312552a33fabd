// Stand-ins: kotlin-reflect ships without Kotlin metadata, so its top-level functions are seen only
// as static methods of their file classes; these give back the Kotlin names, calling the library's own.
package kotlin.reflect.jvm.internal.impl.load.java.lazy

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

fun LazyJavaResolverContext.child(typeParameterResolver: TypeParameterResolver) = ContextKt.child(this, typeParameterResolver)

fun LazyJavaResolverContext.copyWithNewDefaultTypeQualifiers(additionalAnnotations: Annotations) = ContextKt.copyWithNewDefaultTypeQualifiers(this, additionalAnnotations)
