package com.syrino.android.app.models.spaces.features.api

import com.syrino.android.app.models.spaces.api.SolmeBex

/** A space feature (a tab of the space's screen). */
typealias Feature = SolmeBex.Feature
