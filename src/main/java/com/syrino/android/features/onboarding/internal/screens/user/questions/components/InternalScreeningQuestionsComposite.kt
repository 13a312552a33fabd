package com.syrino.android.features.onboarding.internal.screens.user.questions.components

/** The screening questions of internal onboarding: the model knows which question has the focus. */
class InternalScreeningQuestionsModel {
    var focusedIndex = -1
        private set

    fun signalOnFocusChanged(index: Int) { focusedIndex = index }
}

class InternalScreeningQuestionsComposite(val model: Any)
