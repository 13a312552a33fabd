/*
 * Exposes the theme elevation through a private composable wrapping getMNElevation().
 */
package app.theme.compose

import androidx.compose.runtime.Composable

import com.syrino.android.app.theme.getMNElevation

@Composable
private fun ElevationProviderLambda() = getMNElevation()
