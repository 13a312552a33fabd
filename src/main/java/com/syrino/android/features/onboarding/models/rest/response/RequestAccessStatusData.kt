package com.syrino.android.features.onboarding.models.rest.response

import com.google.gson.annotations.SerializedName
import com.syrino.android.data.json.finance.RequestAccessQuestionData

/** A request for access as the server holds it: each question with the member's answer. */
class RequestAccessStatusData(@SerializedName("questions_and_answers") val questionsAndAnswers: List<QuestionAndAnswer> = emptyList()) {
    class QuestionAndAnswer(@SerializedName("question") val question: RequestAccessQuestionData, @SerializedName("text") val text: String?)
}
