// Stand-in for Datadog session replay's clock (dd-sdk-android is not served here), built on the SDK core.
package com.datadog.android.sessionreplay.internal.time

import com.datadog.android.v2.api.SdkCore

class SessionReplayTimeProvider(val sdkCore: SdkCore)
