package com.syrino.android.features.live.components

/** The camera and microphone set-up before going live; the camera preview may be mirrored. */
class LiveBroadcastMediaSetupModel {
    var isCameraMirrored = false
        private set

    fun setCameraMirrored(mirrored: Boolean) { isCameraMirrored = mirrored }
}
