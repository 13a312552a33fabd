package com.syrino.android.features.onboarding.external.screens.user.questions.components

/** The screening questions of external onboarding; told which question has the focus, which changes nothing. */
class ExternalScreeningQuestionsModel {
    fun signalOnFocusChanged(@Suppress("UNUSED_PARAMETER") index: Int) {}
}

class ExternalScreeningQuestionsComposite(val model: Any)
