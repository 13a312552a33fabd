package com.syrino.android.features.onboarding.internal.models

import com.syrino.android.data.json.finance.RequestAccessQuestionData
import java.io.Serializable

/** A signed-in member's request for access: the network's questions by id. */
class InternalRequestAccess(val questions: Map<String, RequestAccessQuestionData> = emptyMap()) : Serializable
