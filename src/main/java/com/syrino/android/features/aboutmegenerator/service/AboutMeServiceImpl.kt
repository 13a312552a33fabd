/*
 * Turns the callback-based About Me questions request into a suspend call: the success consumer
 * resumes with a successful Result and the error consumer resumes with a failed one.
 */
package com.syrino.android.features.aboutmegenerator.service

import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.aboutmegenerator.data.AboutMeQuestions
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The About Me assistant's server calls. */
class AboutMeServiceImpl {
    /**
     * Suspends until one of the two consumers runs; the request is tied to
     * FragmentNavigator.subscriptionHandler.
     */
    suspend fun getQuestions(): Result<AboutMeQuestions> = suspendCoroutine { continuation ->
        NetworkPresenter.getAboutMeQuestions(FragmentNavigator.subscriptionHandler,
            MNConsumer { continuation.resume(Result.success(it)) }, MNConsumer { continuation.resume(Result.failure(it)) })
    }
}
