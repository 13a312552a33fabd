package solmebex.callbacks

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.features.onboarding.external.models.constants.ExternalOnboardingStrategy

/** Runs once signed out; kind 2 (the sign-out button) sets [button] idle and goes back to choosing how to sign in. */
class SignOutHandler(private val button: ButtonModel, private val kind: Int) : MNAction {
    override fun runThrows() {
        button.markIdle()
        if (kind == 2) ExternalOnboarding.navigator.beginStrategy(ExternalOnboardingStrategy.ACCOUNT_MANAGEMENT)
    }
}
