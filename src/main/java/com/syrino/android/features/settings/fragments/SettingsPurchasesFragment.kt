/*
 * Shows the purchases part of the settings as one page, which settingsPage builds from pairs of a
 * row's string resource and the handler that row uses.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrino.android.R
import com.syrino.android.ui.fragments.MBFragment
import settings.callbacks.SettingsActionHandler
import settings.callbacks.SettingsClickConsumer

/** Settings: the member's purchases, a row for each kind leading to its list. */
class SettingsPurchasesFragment : MBFragment() {
    /**
     * The rows' order does not follow their numbers: other purchases comes last but carries 2,
     * between free and token gated. Moving a pair therefore keeps its number with it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = settingsPage(
        R.string.active_subscriptions to SettingsActionHandler(29),
        R.string.upcoming_charges to SettingsActionHandler(28),
        R.string.one_time_purchases to SettingsClickConsumer(0),
        R.string.free_purchases to SettingsClickConsumer(1),
        R.string.token_gated_purchases to SettingsClickConsumer(3),
        R.string.pending_purchases to SettingsClickConsumer(4),
        R.string.past_subscriptions to SettingsClickConsumer(5),
        R.string.other_purchases to SettingsClickConsumer(2),
    )
}
