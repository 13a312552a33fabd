// Stand-in for Datadog core's batch writer (dd-sdk-android is not served here): only the members the
// app's code names.
package com.datadog.android.v2.api

/** Writes one event into the batch being filled; false when it was not written. */
interface EventBatchWriter {
    fun write(event: ByteArray, newMetadata: ByteArray?): Boolean
}
