/*
 * Handles a pointer drag by consuming the change and storing the new offset in a shared float
 * reference.
 */
package app.lambdas

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class PointerFloatLambda(val target: Ref.FloatRef) : Lambda<Unit>(2),
    Function2<PointerInputChange, Float, Unit> {
    override fun invoke(change: PointerInputChange, newOffset: Float) {
        change.consume()
        target.element = newOffset
    }
}
