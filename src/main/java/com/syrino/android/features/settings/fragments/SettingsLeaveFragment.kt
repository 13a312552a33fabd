package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.models.User
import com.syrino.android.ui.fragments.MBFragment

/** Deactivating the account: the member leaves the network. */
class SettingsLeaveFragment : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        closeAccountPage(R.string.deactivate_account, 2, 6) { done, error -> NetworkPresenter.deactivateAccount(this, done, error) }

    fun show() = FragmentNavigator.showFragment(this)

    companion object {
        /** Null for someone who is not a member, who has nothing to leave. */
        @JvmStatic fun create() = if (User.current().isMember) SettingsLeaveFragment() else null
    }
}
