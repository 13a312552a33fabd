package com.syrino.android.features.onboarding.external.component

import com.syrino.android.app.models.strings.MNString

/** An onboarding step's footer: the next button and the action button (busy, or offering a retry). */
class ExternalOnboardingFooterModel {
    var nextButtonEnabled = false
    var actionButtonBusy = false
    var actionButtonShowingRetry = false
    var actionButtonText: MNString = MNString.fromString(null)
    var onDirty: Runnable? = null

    fun markDirty() = onDirty?.run()

    /** The next button's work is over: it is shown ready again. */
    fun markNextButtonIdle() { markDirty() }
}
