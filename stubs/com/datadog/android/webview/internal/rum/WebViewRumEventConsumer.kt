// Stand-in for Datadog's webview RUM bridge (dd-sdk-android is not served here): only the members the
// app's code names, under their shrunk names (d: the RUM context provider, b: the writer).
package com.datadog.android.webview.internal.rum

import com.datadog.android.v2.api.EventBatchWriter
import com.datadog.android.v2.api.context.DatadogContext
import com.google.gson.JsonObject

/** The RUM application and session a webview event belongs to. */
class WebViewRumEventContextProvider {
    fun getRumContext(context: DatadogContext): Map<String, Any?>? = context.featuresContext["rum"]
}

/** Writes webview events as JSON into the batch. */
class WebViewDataWriter {
    fun write(writer: EventBatchWriter, event: JsonObject) = writer.write(event.toString().toByteArray(Charsets.UTF_8), null)
}

class WebViewRumEventConsumer(val d: WebViewRumEventContextProvider, val b: WebViewDataWriter) {
    /** The event with the native RUM context's ids, so it joins the app's session. */
    fun map(event: JsonObject, @Suppress("UNUSED_PARAMETER") context: DatadogContext, rumContext: Map<String, Any?>?): JsonObject =
        event.apply { rumContext?.forEach { (key, value) -> addProperty(key, value?.toString()) } }
}
