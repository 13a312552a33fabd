package com.syrino.android.features.textenhancement.usecases

import com.syrino.android.features.textenhancement.services.TextEnhancementServiceImpl

/** Enhances a text through [service]. */
class EnhanceTextImpl(val service: TextEnhancementServiceImpl)
