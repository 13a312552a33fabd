/*
 * Drives the chooser's logo animation from one remembered step state: a Compose transition follows
 * that state and derives the logo's width and vertical bias from it, two launched effects are
 * handed the state and the transition, and ChooserLayout draws the screen from the animated values
 * inside OnboardingLayout. The previews render both modes and the chooser buttons alone.
 */
package com.syrino.android.features.onboarding.external.screens.compose

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.compose2.ChooserLayout
import app.compose2.ChooserStateWatcher
import app.compose2.ChooserStepEffect
import app.compose2.OnboardingStep
import app.compose2.lightButtons
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.tooling.preview.Preview
import com.syrino.android.app.theme.MNTheme
import com.syrino.android.ui.compose.components.button.SimpleButtonComponent
import com.syrino.android.ui.compose.components.button.SimpleButtonModel
import com.syrino.android.ui.compose.components.button.SimpleButtonSize
import com.syrino.android.ui.compose.components.button.SimpleSecondaryButtonStyle

/**
 * The onboarding chooser. In transition mode it starts from the splash step, so the logo moves up
 * and shrinks while the panel slides in; onChooserReached runs once the chooser step has settled.
 */
@Composable
fun ChooserScreen(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onSkipClick: () -> Unit,
    isTransition: Boolean = false,
    onChooserReached: () -> Unit = {},
) {
    // Remembered, so recomposition keeps the current step; isTransition is read only on first
    // composition, so changing it later does not restart the animation.
    val step = remember { mutableStateOf(if (isTransition) OnboardingStep.Splash else OnboardingStep.Chooser) }
    val transition = updateTransition(step.value, "onboarding step")
    // At Chooser the width is 0.5f and the bias -0.9f, otherwise 0.8f and 0f; starting from
    // Splash, both animate from 0.8f and 0f to 0.5f and -0.9f once the step changes.
    val width = transition.animateFloat(label = "logo width") { if (it == OnboardingStep.Chooser) 0.5f else 0.8f }
    val bias = transition.animateFloat(label = "logo bias") { if (it == OnboardingStep.Chooser) -0.9f else 0f }
    // Keyed on Unit, so it is launched once while the screen stays composed.
    LaunchedEffect(Unit) { ChooserStepEffect(step)(this) }
    // Relaunched, cancelling the previous watcher, each time the transition settles on a new
    // state.
    LaunchedEffect(transition.currentState) { ChooserStateWatcher(transition, onChooserReached)(this) }
    OnboardingLayout {
        with(ChooserLayout(transition, width, bias, 160f, onPrimaryClick, onSecondaryClick, onSkipClick)) { invoke() }
    }
}

@Preview
@Composable
internal fun AnimateToChooserScreenPreview() = MNTheme { ChooserScreen({}, {}, {}, isTransition = true) }

@Preview
@Composable
internal fun ChooserScreenPreview() = MNTheme { ChooserScreen({}, {}, {}) }

@Preview
@Composable
internal fun SearchChooserButtonPreview() = MNTheme {
    SimpleButtonComponent(SimpleButtonModel("Search", {}), SimpleSecondaryButtonStyle(SimpleButtonSize.Large))
}

@Preview
@Composable
internal fun SignInChooserButtonPreview() = MNTheme { Column { lightButtons({}, {}) } }
