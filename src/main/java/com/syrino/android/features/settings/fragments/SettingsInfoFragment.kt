/*
 * Builds the info page: four fixed rows from settingsPage, then a network-info row that hands a
 * SettingsLabelModel to its handler instead of its own row model. A network-terms row is added
 * only when the network has an external terms URL.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.features.settings.components.SettingsLabelModel
import com.syrino.android.ui.fragments.MBFragment
import settings.callbacks.SettingsActionHandler

/** Feedback and info: the network's info, help, reporting a problem, and the terms and privacy policy. */
class SettingsInfoFragment : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        settingsPage(R.string.help to SettingsActionHandler(11), R.string.report_a_problem to SettingsActionHandler(10),
            R.string.terms_of_use to SettingsActionHandler(13), R.string.privacy_policy to SettingsActionHandler(14)).apply {
            navigationRow(MNString.fromStringRes(R.string.network_info), SettingsActionHandler(21), SettingsLabelModel())
            // Without an external terms URL this row is left out, so the page has five rows
            // instead of six.
            if (Network.current().externalTermsUrl != null) navigationRow(MNString.fromStringRes(R.string.network_terms), SettingsActionHandler(12))
        }

    fun show() = FragmentNavigator.showFragment(this)
}
