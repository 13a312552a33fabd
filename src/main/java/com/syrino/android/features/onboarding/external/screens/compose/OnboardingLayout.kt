/*
 * Provides a full-screen frame for onboarding screens: a cropped splash image fills the box, and
 * the caller's content is composed after it in the same box. That order makes the content draw
 * over the image, placed by the given alignment, which defaults to the top start corner.
 */
package com.syrino.android.features.onboarding.external.screens.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.R
import com.syrino.android.app.models.images.ImageResourceId
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel

@Composable
fun OnboardingLayout(
  modifier: Modifier = Modifier,
  alignment: Alignment = Alignment.TopStart,
  content: @Composable BoxScope .() -> Unit
) {
  Box(
    modifier = modifier.fillMaxSize(),
    contentAlignment = alignment
  ) {

    // Full-screen splash background drawn beneath the content
    ImageComponent(
      ImageModel(
        ImageResourceId(
          R.drawable.splash_screen,
          MNString.fromStringRes(R.string.splash_background),
          ContentScale.Crop
        )
      ),
      modifier = Modifier.fillMaxSize()
    )

    // Passing this BoxScope as the receiver is what lets callers position children with
    // Modifier.align, as SplashScreen does with its spinner and button.
    content.invoke(this)
  }
}

@Preview
@Composable
internal fun OnboardingLayoutPreview() {
  OnboardingLayout { }
}
