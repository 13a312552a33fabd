package app.compose2

import androidx.compose.animation.core.Transition
import kotlinx.coroutines.CoroutineScope

// Runs the callback once the transition has settled on the chooser step.
internal class ChooserStateWatcher(
    private val transition: Transition<OnboardingStep>,
    private val onChooserReached: () -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Checks currentState once per call; any other step runs nothing and is not retried.
        if (transition.currentState == OnboardingStep.Chooser) {
            onChooserReached()
        }
    }
}
