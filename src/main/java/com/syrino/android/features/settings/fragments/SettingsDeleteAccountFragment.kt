/*
 * Builds the delete-account page from the shared closeAccountPage. Its button sends
 * NetworkPresenter.deleteAccount and signs the member out on success; the two numbers choose the
 * error and support cases that the shared page passes on.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.ui.fragments.MBFragment

/** Deleting the account for good. */
class SettingsDeleteAccountFragment : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        closeAccountPage(R.string.delete_account, 3, 20) { done, error -> NetworkPresenter.deleteAccount(this, done, error) }

    fun show() = FragmentNavigator.showFragment(this)

    companion object {
        @JvmStatic fun create() = SettingsDeleteAccountFragment()
    }
}
