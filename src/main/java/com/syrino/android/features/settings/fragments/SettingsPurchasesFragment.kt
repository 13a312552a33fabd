package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.syrino.android.R
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.ui.components.NavigationButtonComponent
import com.syrino.android.ui.components.NavigationButtonModel
import com.syrino.android.ui.fragments.MBFragment

/** Settings: the member's purchases, a row for each kind leading to its list. */
class SettingsPurchasesFragment : MBFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        listOf(
            R.string.active_subscriptions to SettingsPurchasesListFragment::forActiveSubscriptions,
            R.string.upcoming_charges to SettingsPurchasesListFragment::forUpcomingCharges,
            R.string.one_time_purchases to SettingsPurchasesListFragment::forOneTimePurchases,
            R.string.free_purchases to SettingsPurchasesListFragment::forFreePurchases,
            R.string.token_gated_purchases to SettingsPurchasesListFragment::forTokenGatedPurchases,
            R.string.pending_purchases to SettingsPurchasesListFragment::forPendingBundles,
            R.string.past_subscriptions to SettingsPurchasesListFragment::forPastSubscriptions,
            R.string.other_purchases to SettingsPurchasesListFragment::forOtherPurchases,
        ).forEach { (title, list) ->
            val row = NavigationButtonComponent(NavigationButtonModel(MNString.fromStringRes(title), R.drawable.arrow_back_24))
            page.addView(row.createView(inflater, page))
            row.setClickListener { FragmentNavigator.showFragment(list()) }
        }
        return page
    }
}
