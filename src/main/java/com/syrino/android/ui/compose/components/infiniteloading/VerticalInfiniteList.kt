/*
 * Lays items out in a LazyColumn followed by one extra row for a caller-supplied loader. The
 * loader is composed only when that row comes into view, so effects it launches run as the end of
 * the list nears.
 */
package com.syrino.android.ui.compose.components.infiniteloading

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.app.theme.MNTheme

/** A vertical list whose last row is the loader that asks for the next page. */
@Composable
fun <T> VerticalInfiniteList(
    items: List<T>,
    loader: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    item: @Composable (T) -> Unit,
) = LazyColumn(modifier) {
    items(items) { item(it) }
    // This row always comes after every item, so with an empty list it is the only row and
    // composes at once.
    item { loader() }
}

@Preview
@Composable
internal fun VerticalInfinitePreviewWithButton() = MNTheme {
    var count by remember { mutableIntStateOf(10) }
    // Each tap adds ten rows, because the list is rebuilt from count.
    VerticalInfiniteList(List(count) { "Item ${it + 1}" }, { Button({ count += 10 }) { Text("Load more") } }) {
        Text(it, color = MNTheme.colors.textPrimary)
    }
}

@Preview
@Composable
internal fun VerticalInfinitePreviewWithSpinner() = MNTheme {
    var count by remember { mutableIntStateOf(10) }
    VerticalInfiniteList(List(count) { "Item ${it + 1}" }, {
        CircularProgressIndicator()
        // Keyed on count, so the effect runs again after each growth while the spinner is
        // composed: 10 becomes 20, 30, 40 and 50, then stops because 50 is not below 50.
        LaunchedEffect(count) { if (count < 50) count += 10 }
    }) {
        Text(it, color = MNTheme.colors.textPrimary)
    }
}
