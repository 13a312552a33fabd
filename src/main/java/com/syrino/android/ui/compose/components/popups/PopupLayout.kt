/*
 * Shows popup content centred over a translucent black full-screen backdrop, driven by a
 * PopupLayoutState. Tapping the backdrop calls dismiss, which clears the state's visible flag, and
 * the next recomposition removes the layout.
 */
package com.syrino.android.ui.compose.components.popups

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syrino.android.app.theme.MNTheme

/** The popup's content centred over a dimmed backdrop while the state is visible; a tap outside dismisses it. */
@Composable
fun PopupLayout(state: PopupLayoutState, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    // Nothing is drawn once dismissed; the state's setter is private and only dismiss changes it,
    // so the popup does not come back.
    if (!state.isVisible) return
    // The clickable covers the whole box, so taps on content that does not consume clicks itself
    // also dismiss the popup.
    Box(
        modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable { state.dismiss() },
        contentAlignment = Alignment.Center,
        content = content,
    )
}

@Preview
@Composable
internal fun PopupLayoutPreview() = MNTheme {
    // remember keeps one state across recompositions, so a dismissal sticks.
    PopupLayout(remember { PopupLayoutState() }) {
        Surface(color = MNTheme.colors.background) { Text("Popup", Modifier.padding(24.dp), MNTheme.colors.textPrimary) }
    }
}
