/*
 * Supplies TextFlagsPreview with the Context from LocalContext, which its toasts need, inside a
 * white Surface.
 */
package app.compose.preview

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

@Composable
private fun TextPreviewSurface() {
    val context = LocalContext.current
    Surface(color = Color.White) {
        TextFlagsPreview(context)
    }
}
