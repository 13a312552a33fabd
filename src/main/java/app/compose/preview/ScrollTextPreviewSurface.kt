/*
 * Wraps TextStylesPreview in a white Surface, giving the style catalogue a plain background.
 */
package app.compose.preview

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
private fun ScrollTextPreviewSurface() {
    Surface(color = Color.White) {
        TextStylesPreview()
    }
}
