/*
 * Compose rows of equal-width buttons: each button gets weight 1 in a Row with 8dp gaps, so n
 * buttons share evenly the width left after n−1 gaps. ButtonRowComponent styles buttons by
 * position. SelectableButtonRowComponent styles them by the selected index and reports taps
 * through onSelect, leaving the caller to hold the selection.
 */
package com.syrino.android.app.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimplePrimaryButtonStyle
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle

/** Buttons side by side sharing the width; the first is the primary one. */
@Composable
fun ButtonRowComponent(buttons: List<SimpleButtonModel>, modifier: Modifier = Modifier) =
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        buttons.forEachIndexed { i, button ->
            val size = SimpleButtonSize.Medium
            // Position decides the style: with three models, index 0 is primary and indexes 1 and
            // 2 are secondary.
            SimpleButtonComponent(button, if (i == 0) SimplePrimaryButtonStyle(size) else SimpleSecondaryButtonStyle(size), Modifier.weight(1f))
        }
    }

/** Buttons side by side of which the selected one is primary; a tap selects that one. */
@Composable
fun SelectableButtonRowComponent(labels: List<String>, selected: Int, onSelect: (Int) -> Unit, modifier: Modifier = Modifier) =
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        labels.forEachIndexed { i, label ->
            val size = SimpleButtonSize.Medium
            // A selected index outside 0 until labels.size leaves every button secondary.
            val style = if (i == selected) SimplePrimaryButtonStyle(size) else SimpleSecondaryButtonStyle(size)
            // A new SimpleButtonModel is built on each composition, and i is captured per button,
            // so a tap on the second label calls onSelect(1).
            SimpleButtonComponent(SimpleButtonModel(label, { onSelect(i) }), style, Modifier.weight(1f))
        }
    }

@Preview
@Composable
internal fun ButtonRowComponentPreview() = MNTheme {
    ButtonRowComponent(listOf(SimpleButtonModel("Accept", {}), SimpleButtonModel("Decline", {})))
}

@Preview
@Composable
internal fun SelectableButtonRowComponentPreview() = MNTheme {
    // The selection lives in remembered state, and onSelect writes it, which recomposes the row
    // with the tapped button primary.
    var selected by remember { mutableIntStateOf(0) }
    SelectableButtonRowComponent(listOf("Day", "Week", "Month"), selected, { selected = it })
}
