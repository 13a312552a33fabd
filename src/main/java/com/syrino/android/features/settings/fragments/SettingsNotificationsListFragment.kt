/*
 * Lists the member's spaces as fetched by NetworkPresenter, one tappable text row per space. The
 * rows sit inside a scroll view that is returned at once and filled when the fetch answers. Each
 * row opens SpaceManagementFragment with a SolmeBex built from the tag, whose receiveNotifications
 * flag is true when the space's id is absent from the user's disabled list.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.syrino.android.app.models.spaces.api.SolmeBex
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
import com.syrino.android.ui.fragments.MBFragment
import settings.callbacks.SettingsActionHandler

/** The spaces whose notifications the member can set, as the server lists them, each opening its setting; a failure is shown and the screen left. */
class SettingsNotificationsListFragment : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            NetworkPresenter.fetchSpaces(this@SettingsNotificationsListFragment, { spaces ->
                spaces.forEach { tag ->
                    val managed = SolmeBex(tag.id, tag.name, "", true).apply { receiveNotifications = tag.id !in User.current().notificationDisabledSpaceIds }
                    addView(TextView(context).apply {
                        text = tag.name
                        setPadding(32, 32, 32, 32)
                        setOnClickListener { FragmentNavigator.showFragment(SpaceManagementFragment.create(managed)) }
                    })
                }
            }, SettingsActionHandler(17))
        }.let { ScrollView(it.context).apply { addView(it) } }

    companion object {
        @JvmStatic fun create() = SettingsNotificationsListFragment()
    }
}
