package com.syrino.android.features.hashtags.models.constants

/** The field of an entity hashtags are written in. */
enum class HashtagField { DESCRIPTION }

/** The kind of entity hashtags are written on. */
enum class HashtagEntityType { POST }
