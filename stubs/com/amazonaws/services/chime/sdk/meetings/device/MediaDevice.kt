// Stand-in for the Chime SDK's MediaDevice (the SDK is not served): an audio or video device by
// the label it shows.
package com.amazonaws.services.chime.sdk.meetings.device

data class MediaDevice(val label: String)
