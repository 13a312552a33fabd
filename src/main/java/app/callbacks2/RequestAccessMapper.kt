/*
 * Fills an ExternalRequestAccess from a request-access response, then runs onSuccess. With kind 0
 * the response must be a RequestAccessStatusData whose pairs set questionsById and seed
 * answersById. Any other kind expects a list of questions and replaces only questionsById.
 */
package app.callbacks2

import com.syrino.android.app.callbacks.MNAction
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.data.json.finance.RequestAccessQuestionData
import com.syrino.android.features.onboarding.external.models.ExternalRequestAccess
import com.syrino.android.features.onboarding.models.rest.response.RequestAccessStatusData
import java.io.Serializable
import timber.log.Timber

/**
 * Maps a request-access response into the questions (and, for [kind] 0, the answers) of [request].
 * Existing non-blank answers are kept.
 */
class RequestAccessMapper(
    @JvmField val request: ExternalRequestAccess,
    @JvmField val onSuccess: MNAction,
    @JvmField val kind: Int
) : MNConsumer<Any?>, Serializable {
    override fun acceptThrows(response: Any?) {
        when (kind) {
            0 -> {
                val status = response as RequestAccessStatusData
                Timber.d("Mapping Questions and Answers...")
                // For a repeated question id the last pair's question wins, while the key lambda
                // fills answersById as a side effect, so the first non-blank text for that id is
                // kept.
                request.questionsById = status.questionsAndAnswers.associateBy {
                    if (request.answersById[it.question.id].isNullOrBlank()) {
                        request.answersById[it.question.id] = it.text
                    }
                    it.question.id
                }.mapValues { it.value.question }
                onSuccess.run()
            }

            else -> {
                // The cast checks only for List; a wrong element type fails later, when it.id is
                // read.
                val questions = response as List<RequestAccessQuestionData>
                Timber.d("Mapping Questions Only...")
                request.questionsById = questions.associateBy { it.id }
                onSuccess.run()
            }
        }
    }
}
