package com.syrino.android.features.onboarding.external.models

import com.syrino.android.data.json.finance.RequestAccessQuestionData
import java.io.Serializable

/** A request for access to a network from outside: its questions by id and the answers given. */
class ExternalRequestAccess : Serializable {
    var questionsById: Map<String, RequestAccessQuestionData> = emptyMap()
    val answersById = HashMap<String, String?>()
    val questions: Map<String, RequestAccessQuestionData> get() = questionsById
}
