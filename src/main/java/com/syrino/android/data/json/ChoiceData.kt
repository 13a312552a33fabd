/*
 * A poll answer Gson reads; isEmpty treats id 0 as unset, whatever its text.
 */
package com.syrino.android.data.json

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One answer of a poll. */
class ChoiceData(@SerializedName("id") val id: Int = 0, @SerializedName("text") var text: String = "") : Serializable {
    fun isEmpty() = id == 0
}
