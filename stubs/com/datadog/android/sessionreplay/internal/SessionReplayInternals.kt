// Stand-ins for Datadog session replay's internal parts (dd-sdk-android is not served here), each
// built on the SDK core.
package com.datadog.android.sessionreplay.internal

import com.datadog.android.v2.api.SdkCore

class SessionReplayRumContextProvider(val sdkCore: SdkCore)

class SessionReplayRecordCallback(val sdkCore: SdkCore)
