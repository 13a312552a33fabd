package com.syrino.android.app.models.spaces

/** Features a network turns on by its flags' keys. */
enum class FeatureFlag(val key: String) { POST_NATIVE_VIDEO("post_native_video") }
