/*
 * Shows the member's wallets in one text view, filled once NetworkPresenter.getWallets answers;
 * SettingsClickConsumer(18) is its failure handler.
 */
package com.syrino.android.features.web3.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.syrino.android.R
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.ui.fragments.MBFragment
import settings.callbacks.SettingsClickConsumer

/** The crypto wallets the member connected, by address; a failure to load them is logged and shown. */
class WalletManagementFragment : MBFragment() {
    /**
     * An empty reply shows no_wallets; otherwise joinToString puts each item's toString on its own
     * line.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).also { list ->
            NetworkPresenter.getWallets(this, { wallets ->
                list.text = if (wallets.isEmpty()) getString(R.string.no_wallets) else wallets.joinToString("\n")
            }, SettingsClickConsumer(18))
        }

    /**
     * Pushes this very instance through FragmentNavigator.
     */
    fun show() = FragmentNavigator.showFragment(this)
}
