package com.syrino.android.app.models.spaces

/** Feature flags a network turns on while a feature moves to its new form. */
enum class TransitionalFeatureFlag { ANDROID_CHAT_COMPOSE_MIGRATION }
