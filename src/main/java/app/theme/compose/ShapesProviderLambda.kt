/*
 * Exposes the theme shapes through a private composable wrapping getMNShapes().
 */
package app.theme.compose

import androidx.compose.runtime.Composable

import com.syrino.android.app.theme.getMNShapes

@Composable
private fun ShapesProviderLambda() = getMNShapes()
