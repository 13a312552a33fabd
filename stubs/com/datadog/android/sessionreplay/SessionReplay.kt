// Stand-ins for Datadog session replay (dd-sdk-android is not served here): only the members the
// app's code names.
package com.datadog.android.sessionreplay

import com.datadog.android.sessionreplay.internal.SessionReplayRecordCallback
import com.datadog.android.sessionreplay.internal.SessionReplayRumContextProvider
import com.datadog.android.sessionreplay.internal.time.SessionReplayTimeProvider

/** How much of the screen a replay shows. */
enum class SessionReplayPrivacy { ALLOW_ALL, MASK_ALL }

/** Where recorded screens go. */
interface RecordWriter

/** Records the activities' screens with the given parts. */
class SessionReplayLifecycleCallback(
    val rumContextProvider: SessionReplayRumContextProvider,
    val privacy: SessionReplayPrivacy,
    val recordWriter: RecordWriter,
    val timeProvider: SessionReplayTimeProvider,
    val recordCallback: SessionReplayRecordCallback,
)
