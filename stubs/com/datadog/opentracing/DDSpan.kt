// Stand-in for Datadog's tracer span (dd-sdk-android is not served here): its name and tags.
package com.datadog.opentracing

class DDSpan(val operationName: String, val tags: Map<String, Any?> = emptyMap())
