package com.syrino.android.models.configs

/** Keys of the app's own preferences. */
object SharedPrefsConfig {
    const val videoCaptionsEnabledKey = "pref_video_captions_enabled"
}
