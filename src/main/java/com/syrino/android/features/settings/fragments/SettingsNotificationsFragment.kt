/*
 * Shows a single navigation row leading to space notifications. Unless the row is busy, its click
 * goes to SettingsActionHandler with the row's own model, since no model is given.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.ui.fragments.MBFragment
import settings.callbacks.SettingsActionHandler

/** Notification settings: leads to the spaces whose notifications can be set. */
class SettingsNotificationsFragment : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        settingsPage(R.string.space_notifications to SettingsActionHandler(18))

    fun show() = FragmentNavigator.showFragment(this)

    companion object {
        @JvmStatic fun create() = SettingsNotificationsFragment()
    }
}
