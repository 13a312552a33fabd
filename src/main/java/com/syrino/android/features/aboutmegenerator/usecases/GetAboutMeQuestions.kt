/*
 * Puts the service call behind a use-case interface and converts its Kotlin Result into the app's
 * SimpleResult, so callers branch on Success or Failure.
 */
package com.syrino.android.features.aboutmegenerator.usecases

import com.syrino.android.data.result.SimpleResult
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import com.syrino.android.features.aboutmegenerator.service.AboutMeServiceImpl

/** Fetches the About Me assistant's questions. */
interface GetAboutMeQuestions {
    suspend operator fun invoke(): SimpleResult<AboutMeQuestions>
}

class GetAboutMeQuestionsImpl(private val service: AboutMeServiceImpl) : GetAboutMeQuestions {
    /**
     * fold sends the value to Success and the throwable to Failure; anything getQuestions throws
     * rather than returns propagates unchanged.
     */
    override suspend fun invoke(): SimpleResult<AboutMeQuestions> =
        service.getQuestions().fold({ SimpleResult.Success(it) }, { SimpleResult.Failure(it) })
}
