/*
 * Adapts a DispatchLambda into a Java Predicate; every kind invokes the lambda and casts its
 * result to Boolean, so a non-Boolean result fails the cast.
 */
package app.callbacks2

import app.dispatch.DispatchLambda
import java.util.function.Predicate

class FunctionPredicate(@JvmField val kind: Int, function: DispatchLambda) :
    Predicate<Any?> {
    @JvmField
    val function: (Any?) -> Boolean = { function(it) as Boolean }

    override fun test(t: Any?): Boolean {
        when (kind) {
            0 -> return function.invoke(t)
            else -> return function.invoke(t)
        }
    }
}
