/*
 * Wraps one suspendable call that loads about-me questions through the intro fragment, sending
 * button updates to the given button view's updateModel.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.features.aboutmegenerator.usecases.GetAboutMeQuestionsImpl
import com.syrino.android.ui.views.ButtonView

class FetchIntroQuestionsCoroutine(
    val fragment: AddIntroFragment,
    val useCase: GetAboutMeQuestionsImpl,
    val button: ButtonView
) {
    suspend operator fun invoke() {
        fragment.fetchAboutMeQuestions(useCase, button::updateModel)
    }
}
