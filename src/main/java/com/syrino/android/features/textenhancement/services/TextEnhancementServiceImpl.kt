package com.syrino.android.features.textenhancement.services

/** The text enhancement ("make it better") service; this build has none behind it. */
class TextEnhancementServiceImpl
