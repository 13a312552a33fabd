// Stand-ins: kotlin-reflect's names from before its 2.4 renames (KProperty*Impl, KTypeImpl) and the
// shrunk name of a package's data factory, mapped onto the library's own classes.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package kotlin.reflect.jvm.internal

import kotlin.reflect.jvm.internal.types.DescriptorKType

internal typealias KPropertyImpl<V> = DescriptorKProperty<V>
internal typealias KProperty0Impl<V> = DescriptorKProperty0<V>
internal typealias KProperty1Impl<T, V> = DescriptorKProperty1<T, V>
internal typealias KProperty2Impl<D, E, V> = DescriptorKProperty2<D, E, V>
internal typealias KTypeImpl = DescriptorKType

/** The package's reflection data, as KPackageImpl's own lazy makes it. */
internal fun e0_2(packageImpl: KPackageImpl): Any = Class.forName("kotlin.reflect.jvm.internal.KPackageImpl\$Data")
    .getDeclaredConstructor(KPackageImpl::class.java).apply { isAccessible = true }.newInstance(packageImpl)
