package com.syrino.android.data.json.finance

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A question a network asks members who request access. */
class RequestAccessQuestionData(@SerializedName("id") val id: String = "") : Serializable
