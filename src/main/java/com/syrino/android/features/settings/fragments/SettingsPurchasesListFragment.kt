/*
 * Lists one kind of the member's purchases, chosen by the "filter" argument that the companion
 * factories set. onCreateView resets the paging cursor and calls load. load asks NetworkPresenter
 * for subscriptions or purchased bundles after that cursor, and the reply reaches show through
 * PurchasesListConsumer. show adds a row per purchase, moves the cursor to the last bundle id, and
 * adds a load-more row while canLoadMore is set; tapping a purchase opens SettingsPlanFragment for
 * its bundle.
 */
package com.syrino.android.features.settings.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.features.payments.data.SettingsPurchase
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import settings.callbacks.PurchasesListConsumer

/** The member's purchases of one kind, a page at a time while [canLoadMore]; a purchase opens its plan. */
class SettingsPurchasesListFragment : MBFragment() {
    /**
     * Not set in this class; while it is false, show adds no load-more row.
     */
    var canLoadMore = false
    /**
     * Paging cursor: 0 asks for the first page, and after that it holds the bundle id of the last
     * purchase shown.
     */
    private var after = 0L
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // The view can be made again, for example on coming back from the back stack; the new
        // empty list must then start from the first page.
        after = 0
        load()
        return ScrollView(requireContext()).apply { addView(list) }
    }

    /** Fetches the next page; [onPage] runs once it came. */
    private fun load(onPage: () -> Unit = {}) {
        // The !! throws if the fragment was made without create; every factory below sets this
        // argument.
        val filter = requireArguments().getString("filter")!!
        // The callback first runs onPage, which for load-more removes the old row, and then shows
        // the page; the cast assumes the reply holds SettingsPurchase items.
        @Suppress("UNCHECKED_CAST")
        val consumer = PurchasesListConsumer(this, MNConsumer { onPage(); show(it as List<SettingsPurchase>) }, FILTERS.indexOf(filter))
        // Only "subscriptions" goes to getSubscriptions. Every other filter, "past_subscriptions"
        // and "upcoming" included, goes as it stands to getPurchasedBundles. FILTERS.indexOf gives
        // -1 for a filter not in the list.
        if (filter == "subscriptions") NetworkPresenter.getSubscriptions(this, after, consumer, DialogUtil::showError)
        else NetworkPresenter.getPurchasedBundles(this, filter, after, consumer, DialogUtil::showError)
    }

    private fun show(purchases: List<SettingsPurchase>) {
        // The empty note shows only for an empty first page; an empty later page adds no rows but
        // may still add the load-more row.
        if (purchases.isEmpty() && after == 0L) row(getString(R.string.no_purchases)) {}
        purchases.forEach { purchase ->
            row(purchase.title.get(requireContext()) + "\n" + purchase.subtitle.get(requireContext())) {
                FragmentNavigator.showFragment(SettingsPlanFragment.create(purchase.bundleId))
            }
        }
        // An empty page keeps the cursor, so the next load sends the same request again. Example:
        // ids 10, 14 and 21 set after to 21.
        after = purchases.lastOrNull()?.bundleId ?: after
        // The row goes once the next page came, so a failed fetch can be tried again.
        if (canLoadMore) row(getString(R.string.load_more)) { row -> load { list.removeView(row) } }
    }

    /**
     * Adds a padded, tappable text row at the end of the list; the click hands the row itself to
     * onClick, which is how the load-more row removes itself.
     */
    private fun row(text: String, onClick: (View) -> Unit) =
        list.addView(TextView(requireContext()).apply { this.text = text; setPadding(32, 32, 32, 32); setOnClickListener(onClick) })

    /**
     * Moving an entry in FILTERS changes the index that every later filter passes to
     * PurchasesListConsumer.
     */
    companion object {
        /** By the purchases list's own index: 2 lists subscriptions, the others purchased bundles. */
        private val FILTERS = listOf("one_time", "free", "subscriptions", "token_gated", "pending", "past_subscriptions", "other", "upcoming")

        // Private, so each list is made by one of the named factories below, and each of them
        // passes a string that is in FILTERS.
        private fun create(filter: String) = SettingsPurchasesListFragment().apply { arguments = bundleOf("filter" to filter) }

        @JvmStatic fun forOneTimePurchases() = create("one_time")
        @JvmStatic fun forFreePurchases() = create("free")
        @JvmStatic fun forOtherPurchases() = create("other")
        @JvmStatic fun forTokenGatedPurchases() = create("token_gated")
        @JvmStatic fun forPendingBundles() = create("pending")
        @JvmStatic fun forPastSubscriptions() = create("past_subscriptions")
        @JvmStatic fun forUpcomingCharges() = create("upcoming")
        @JvmStatic fun forActiveSubscriptions() = create("subscriptions")
    }
}
