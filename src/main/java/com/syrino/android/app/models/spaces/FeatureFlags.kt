package com.syrino.android.app.models.spaces

/** Features a network turns on (Network.featureFlags holds their names in lower case). */
enum class FeatureFlag { ABOUT_ME_ASSISTANT, SEGMENTS, LOCATION, POST_NATIVE_VIDEO, ENABLE_LOCATION_BY_DEFAULT }

/** Flags that switch the app between an old and a new form of a screen while it migrates. */
enum class TransitionalFeatureFlag { ANDROID_CHAT_COMPOSE_MIGRATION }
