package app.compose2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Moves the onboarding state to the chooser step.
internal class ChooserStepEffect(
    private val stepState: MutableState<OnboardingStep>,
) {
    /**
     * Returns without suspending; readers of stepState recompose with the chooser step.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        stepState.value = OnboardingStep.Chooser
    }
}
