// Stand-in for Datadog session replay's record writer (dd-sdk-android is not served here); the app's
// code only holds it as the lock its writes share.
package com.datadog.android.sessionreplay.internal.storage

class SessionReplayRecordWriter
