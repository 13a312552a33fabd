// Stand-in: the Kotlin name of kotlin-reflect's own function (see ../load/java/lazy/ContextStandIns.kt).
package kotlin.reflect.jvm.internal.impl.name

fun <V> FqName.findValueForMostSpecificFqname(values: Map<FqName, V>): V? = FqNamesUtilKt.findValueForMostSpecificFqname(this, values)
