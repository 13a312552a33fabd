/*
 * Overlays a centred progress spinner and a bottom-centred action button on OnboardingLayout, each
 * shown while its local flag is true. Both flags start from the parameters, and then the two
 * effects set them to true after the first composition, so the parameters decide only the first
 * frame.
 */
package com.syrino.android.features.onboarding.external.screens.compose

import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun SplashScreen(
  visible: Boolean = false,
  secondaryVisible: Boolean = false,
  onAction: (() -> Unit)? = {}
) {
  // remember has no keys, so later changes to visible or secondaryVisible are ignored while this
  // call stays in the composition.
  var showSplashScreen by remember { mutableStateOf(visible) }
  var showSecondaryLoadingState by remember { mutableStateOf(secondaryVisible) }

  OnboardingLayout {
    if (showSplashScreen) {
      CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
    if (showSecondaryLoadingState) {
      // The button has no label content, and with a null onAction, clicking it does nothing.
      Button(
        onClick = { onAction?.invoke() },
        modifier = Modifier.align(Alignment.BottomCenter)
      ) {}
    }
  }

  // Reveal each part once the screen has entered the composition
  LaunchedEffect(Unit) {
    showSplashScreen = true
  }

  LaunchedEffect(Unit) {
    showSecondaryLoadingState = true
  }

}

@Preview
@Composable
internal fun SplashScreenWithLogoPreview() {
  SplashScreen(visible = true, secondaryVisible = true)
}

@Preview
@Composable
internal fun SplashScreenPreview() {
  SplashScreen()
}
