/*
 * Starts a fling on a swipeable state in a new coroutine of the given scope, so invoke returns
 * without waiting for the fling.
 */
package app.lambdas

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class SwipeableFlingLambda(val state: SwipeableState<*>) : suspend (CoroutineScope, Float) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, velocity: Float) {
        scope.launch { state.performFling(velocity) }
    }
}
