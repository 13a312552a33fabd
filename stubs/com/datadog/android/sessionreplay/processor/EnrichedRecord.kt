// Stand-in for Datadog session replay's enriched record (dd-sdk-android is not served here): a
// view's records with the ids they belong to, as JSON.
package com.datadog.android.sessionreplay.processor

import com.google.gson.JsonObject

class EnrichedRecord(private val json: JsonObject) {
    fun toJson(): String = json.toString()
}
