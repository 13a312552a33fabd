package com.syrino.android.features.settings.fragments

import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.ui.fragments.MBFragment

/** Managing one space, e.g. whether it notifies the member. */
class SpaceManagementFragment : MBFragment() {
    @Suppress("DEPRECATION")
    fun space() = requireArguments().getSerializable("space") as SolmeBex
}
