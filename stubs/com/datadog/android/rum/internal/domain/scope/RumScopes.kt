// Stand-in for Datadog RUM's internal scopes (dd-sdk-android-rum internals, which app code cannot
// reference): only the members the app's code names.
package com.datadog.android.rum.internal.domain.scope

class RumContext(private val values: Map<String, Any?> = emptyMap()) {
    fun toMap(): Map<String, Any?> = values
}

class RumApplicationScope(private val context: RumContext = RumContext()) {
    fun getRumContext() = context
}

class RumViewScope(private val context: RumContext = RumContext(), val serverTimeOffsetInMs: Long = 0) {
    fun getRumContext() = context
}
