// Stand-ins for material's private composables that ComposableSlotLambda names (kinds 3 and 4):
// the synthetic accessor of the alert dialog's BaselinesOffsetColumn (raw types, as it is
// compiled), laid out as material does it, and the snackbar host's FadeInFadeOutWithScale,
// built on animation's public AnimatedContent.
package androidx.compose.material

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp

/** Children one under another, each first baseline at its offset below the previous last baseline. */
@Suppress("UNCHECKED_CAST")
@Composable
fun `_access$BaselinesOffsetColumn`(offsets: List<*>, modifier: Modifier, content: Function2<*, *, *>) =
    Layout(content as @Composable () -> Unit, modifier) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints.copy(minHeight = 0)) }
        val y = IntArray(placeables.size)
        var height = 0
        placeables.forEachIndexed { i, placeable ->
            val toPreviousBaseline = if (i > 0) placeables[i - 1].height - placeables[i - 1][LastBaseline] else 0
            val top = maxOf(0, (offsets[i] as Dp).roundToPx() - placeable[FirstBaseline] - toPreviousBaseline)
            y[i] = height + top
            height += top + placeable.height
        }
        layout(placeables.fold(constraints.minWidth) { w, p -> maxOf(w, p.width) }, height) {
            placeables.forEachIndexed { i, placeable -> placeable.place(0, y[i]) }
        }
    }

/** Shows [current] through [content], fading and scaling it in and fading the previous one out. */
@Composable
fun FadeInFadeOutWithScale(current: SnackbarData?, modifier: Modifier = Modifier, content: @Composable (SnackbarData) -> Unit) =
    AnimatedContent(current, modifier, { fadeIn() + scaleIn(initialScale = 0.8f) togetherWith fadeOut() }) { data ->
        data?.let { content(it) }
    }
