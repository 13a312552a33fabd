package com.syrino.android.ui.dialogs

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.network.CommandError
import com.syrino.android.features.onboarding.external.models.ExternalOnboarding
import com.syrino.android.ui.screens.ErrorFragment

/**
 * Kind 2: the end of a relaunch from the error screen. Booted, the screen closes and onboarding
 * goes on (unless the boot rerouted); failed again, the screen shows the new error and can be
 * tapped again.
 */
class BlacklistDialogCallback(private val fragment: ErrorFragment, private val kind: Int) : MNConsumer<Any?> {
    override fun acceptThrows(arg: Any?) {
        if (kind != 2) return
        if (arg is CommandError) {
            fragment.showMessage(arg.message)
            fragment.resetLoadingState()
            return
        }
        fragment.parentFragmentManager.popBackStack()
        if (arg == false) ExternalOnboarding.step.value = ExternalOnboarding.Step.CHOOSER
    }
}
