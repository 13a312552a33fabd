// Stand-ins for ui layouts that ComposableSlotLambda names (kinds 8 and 9) and ui 1.6 removed:
// LookaheadLayout, which ui 1.7 builds as a Layout inside a LookaheadScope, and SubcomposeLayout's
// overload with an intermediate measure policy, whose lookahead passes ui 1.7 measures with the
// main policy.
package androidx.compose.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints

@Composable
fun LookaheadLayout(content: @Composable LookaheadScope.() -> Unit, modifier: Modifier = Modifier, measurePolicy: MeasurePolicy) =
    LookaheadScope { Layout({ content() }, modifier, measurePolicy) }

@Composable
fun SubcomposeLayout(
    modifier: Modifier,
    intermediateMeasurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult,
    measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult,
) = SubcomposeLayout(modifier, measurePolicy)
