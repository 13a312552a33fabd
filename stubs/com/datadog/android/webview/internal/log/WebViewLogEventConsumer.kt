// Stand-in for Datadog's webview log bridge (dd-sdk-android is not served here): only the members the
// app's code names, under their shrunk names (c: the RUM context provider, b: the writer).
package com.datadog.android.webview.internal.log

import com.datadog.android.v2.api.context.DatadogContext
import com.datadog.android.webview.internal.rum.WebViewDataWriter
import com.datadog.android.webview.internal.rum.WebViewRumEventContextProvider
import com.google.gson.JsonObject

class WebViewLogEventConsumer(val c: WebViewRumEventContextProvider, val b: WebViewDataWriter) {
    /** The log with the native RUM context's ids as tags. */
    fun map(event: JsonObject, @Suppress("UNUSED_PARAMETER") context: DatadogContext, rumContext: Map<String, Any?>?): JsonObject =
        event.apply { addProperty("ddtags", rumContext.orEmpty().entries.joinToString(",") { "${it.key}:${it.value}" }) }
}
