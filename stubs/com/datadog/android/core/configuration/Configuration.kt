// Stand-in for Datadog's configuration (dd-sdk-android is not served here): only the session replay
// feature's privacy, which the app's code reads.
package com.datadog.android.core.configuration

import com.datadog.android.sessionreplay.SessionReplayPrivacy

class Configuration {
    class Feature {
        class SessionReplay(val privacy: SessionReplayPrivacy = SessionReplayPrivacy.MASK_ALL)
    }
}
