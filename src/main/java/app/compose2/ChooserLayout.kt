/*
 * Draws the onboarding chooser screen as two layers in the caller's Box. The first is a
 * start-aligned logo sized and placed from two State values. The second is a panel whose
 * visibility per OnboardingStep, and whose slide in and out, follow the transition. The click
 * callbacks are only passed on to the button groups, and nothing here keeps its own state.
 */
package app.compose2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrino.android.R
import com.syrino.android.app.models.images.ImageResourceId
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.image.ImageComponent
import com.syrino.android.ui.compose.components.image.ImageModel

// Content of the onboarding layout on the chooser screen: the splash logo plus the sliding chooser panel.
internal class ChooserLayout(
    private val visibility: Transition<OnboardingStep>,
    private val widthState: State<Float>,
    private val biasState: State<Float>,
    private val logoSpacing: Float,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
    private val onSkipClick: () -> Unit,
) {
    /**
     * Declared as an extension on BoxScope, so it can only be called inside a Box; the panel is
     * emitted after the logo and so is drawn above it.
     */
    @Composable
    operator fun BoxScope.invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Reading widthState and biasState here makes the logo lay out again whenever either
            // changes. Width is a fraction of the Box, and aspectRatio then sets height to width /
            // 1.5: with widthState at 0.6 on a 400dp Box the logo is 240dp wide and 160dp tall.
            // BiasAlignment(-1, bias) pins it to the start edge; a bias of -1, 0 or 1 puts it at
            // the top, centre or bottom.
            ImageComponent(
                ImageModel(
                    ImageResourceId(
                        R.drawable.splash_logo,
                        MNString.fromStringRes(R.string.splash_logo),
                    ),
                ),
                modifier = Modifier
                    .fillMaxWidth(widthState.value)
                    .align(BiasAlignment(-1f, biasState.value))
                    .aspectRatio(1.5f),
            )
        }

        // The visibility predicate and both offset lambdas are passed as function references, so
        // their signatures must match what AnimatedVisibility and the slide functions expect.
        // Enter and exit use the same spring with stiffness 70, so both slides move with the same
        // softness.
        visibility.AnimatedVisibility(
            ::isChooserVisible,
            enter = slideInVertically(spring(stiffness = 70f), ::enterOffset),
            exit = slideOutVertically(spring(stiffness = 70f), ::exitOffset),
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Reserves logoSpacing dp at the top of the column, above the weighted image.
                Spacer(Modifier.height(logoSpacing.dp))

                // weight(1f) gives the image whatever height is left after the spacer and both
                // button groups are measured.
                ImageComponent(
                    ImageModel(
                        ImageResourceId(
                            R.drawable.marketing_area,
                            MNString.fromStringRes(R.string.branding_area),
                        ),
                    ),
                    modifier = Modifier.weight(1f),
                )

                // Each button group gets its own MNTheme flag, so the primary and secondary
                // buttons are themed apart from the skip button.
                MNTheme(false) {
                    lightButtons(onPrimaryClick, onSecondaryClick)
                }

                MNTheme(true) {
                    darkButtons(onSkipClick)
                }
            }
        }
    }
}
