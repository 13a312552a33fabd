/*
 * Builds the account settings page. The shared settingsPage creates one row per title and handler,
 * then a signed-in-as row carrying the current user's full name is appended, and for an SSO
 * network an update-email row. Appended rows land after the fixed ones, so they sit at the bottom
 * of the list.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syrino.android.R
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.data.models.User
import com.syrino.android.features.onboarding.external.component.ExternalSignedInAsModel
import com.syrino.android.ui.fragments.MBFragment
import settings.callbacks.SettingsActionHandler
import settings.callbacks.SettingsClickConsumer

/** Account settings: who is signed in (to sign in otherwise), the email (SSO), wallets, the network's Zoom settings (on the web), and leaving or deleting the account. */
class SettingsAccountFragment : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        settingsPage(R.string.wallets to SettingsActionHandler(3), R.string.manage_zoom to SettingsActionHandler(2), R.string.deactivate_account to SettingsActionHandler(4),
            R.string.delete_account to SettingsActionHandler(5)).apply {
            val name = User.current().getFullName()
            // This row hands ExternalSignedInAsModel, not its own row model, to the click
            // consumer, so the handler receives the user's name.
            navigationRow(MNString.fromStringRes(R.string.signed_in_as, name), SettingsClickConsumer(17), ExternalSignedInAsModel(name))
            if (Network.current().isSSO) navigationRow(MNString.fromStringRes(R.string.update_email), SettingsActionHandler(0))
        }

    fun show() = FragmentNavigator.showFragment(this)
}
