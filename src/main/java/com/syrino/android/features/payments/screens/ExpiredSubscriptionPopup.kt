package com.syrino.android.features.payments.screens

import androidx.core.os.bundleOf
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.ui.fragments.MBFragment

/** Tells the member that their subscription to a space has expired. */
class ExpiredSubscriptionPopup : MBFragment() {
    companion object {
        fun create(space: SolmeBex) = ExpiredSubscriptionPopup().apply { arguments = bundleOf("space" to space) }
    }
}
