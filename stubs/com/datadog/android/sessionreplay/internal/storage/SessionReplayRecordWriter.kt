// Stand-in for Datadog session replay's record writer (dd-sdk-android is not served here); the app's
// merged lambdas only hold it as the lock their writes share.
package com.datadog.android.sessionreplay.internal.storage

class SessionReplayRecordWriter
