/*
 * Shows one text naming the space whose subscription expired; create puts the space into the
 * fragment's arguments under "space", and onCreateView reads it back from there.
 */
package com.syrino.android.features.payments.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.ui.fragments.MBFragment

/** Tells the member that their subscription to a space has expired. */
class ExpiredSubscriptionPopup : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = TextView(requireContext()).apply {
        // A missing space argument leaves an empty name in the template instead of failing.
        text = getString(R.string.subscription_expired_template, getArgumentSafe<SolmeBex>("space")?.name.orEmpty())
    }

    companion object {
        fun create(space: SolmeBex) = ExpiredSubscriptionPopup().apply { arguments = bundleOf("space" to space) }
    }
}
