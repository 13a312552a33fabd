package com.syrino.android.features.live.components

/** The camera and microphone set-up before going live. */
class LiveBroadcastMediaSetupModel {
    /** There is no camera preview to mirror. */
    fun setCameraMirrored(@Suppress("UNUSED_PARAMETER") mirrored: Boolean) {}
}
