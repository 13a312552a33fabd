// Stand-in for Datadog tracing's span writer (dd-sdk-android is not served here): only the member the
// app's code names.
package com.datadog.android.tracing.internal.data

import com.datadog.android.v2.api.EventBatchWriter
import com.datadog.android.v2.api.context.DatadogContext
import com.datadog.opentracing.DDSpan
import com.google.gson.Gson

class TraceWriter {
    /** Writes the span as JSON, with the RUM context it was made in. */
    fun writeSpan(context: DatadogContext, writer: EventBatchWriter, span: DDSpan) {
        val json = mapOf("name" to span.operationName, "meta" to span.tags + context.featuresContext["rum"].orEmpty())
        writer.write(Gson().toJson(json).toByteArray(Charsets.UTF_8), null)
    }
}
