package com.syrino.android.features.carousel.screens

import com.syrino.android.app.models.spaces.api.Space
import com.syrino.android.ui.fragments.MBFragment

/** The discovery carousel of the space in its "space" argument. */
class DiscoveryFragment : MBFragment() {
    fun getCurrentSpace(): Space? = getArgumentSafe("space")
}
