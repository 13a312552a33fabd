package com.syrino.android.features.onboarding.internal.screens.user.questions.components

/** The screening questions of internal onboarding; told which question has the focus, which changes nothing. */
class InternalScreeningQuestionsModel {
    fun signalOnFocusChanged(@Suppress("UNUSED_PARAMETER") index: Int) {}
}

class InternalScreeningQuestionsComposite(val model: Any)
