// Stand-in: the Kotlin name of kotlin-reflect's own function (see ../lazy/ContextStandIns.kt).
package kotlin.reflect.jvm.internal.impl.load.java.structure

fun JavaMember.isObjectMethodInInterface() = JavaLoadingKt.isObjectMethodInInterface(this)
