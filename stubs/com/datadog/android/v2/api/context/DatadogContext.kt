// Stand-in for Datadog core's context (dd-sdk-android is not served here): the features' contexts,
// by feature name ("rum": its application and session ids).
package com.datadog.android.v2.api.context

class DatadogContext(val featuresContext: Map<String, Map<String, Any?>> = emptyMap())
