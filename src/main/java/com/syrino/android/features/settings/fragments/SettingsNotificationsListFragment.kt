package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.ui.fragments.MBFragment
import settings.callbacks.SettingsActionHandler

/** The spaces whose notifications the member can set, as the server lists them; a failure is shown and the screen left. */
class SettingsNotificationsListFragment : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            NetworkPresenter.fetchSpaces(this@SettingsNotificationsListFragment, { spaces ->
                spaces.forEach { addView(TextView(context).apply { text = it.name; setPadding(32, 32, 32, 32) }) }
            }, SettingsActionHandler(17))
        }

    companion object {
        @JvmStatic fun create() = SettingsNotificationsListFragment()
    }
}
