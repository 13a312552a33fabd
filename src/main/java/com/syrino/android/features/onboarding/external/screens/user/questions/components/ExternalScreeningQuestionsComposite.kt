package com.syrino.android.features.onboarding.external.screens.user.questions.components

/** The screening questions of external onboarding: the model knows which question has the focus. */
class ExternalScreeningQuestionsModel {
    var focusedIndex = -1
        private set

    fun signalOnFocusChanged(index: Int) { focusedIndex = index }
}

class ExternalScreeningQuestionsComposite(val model: Any)
