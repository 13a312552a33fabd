/*
 * Wraps one suspendable call that loads about-me questions through the profile edit fragment,
 * sending button updates to the given button model's update.
 */
package com.syrino.android.features.profile.screens

import com.syrino.android.app.component.button.ButtonModel
import com.syrino.android.features.aboutmegenerator.usecases.GetAboutMeQuestionsImpl

class FetchEditQuestionsCoroutine(
    val fragment: ProfileEditFragment,
    val useCase: GetAboutMeQuestionsImpl,
    val buttonModel: ButtonModel
) {
    suspend operator fun invoke() {
        fragment.fetchAboutMeQuestions(useCase, buttonModel::update)
    }
}
