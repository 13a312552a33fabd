/*
 * Shows a bundle and its plans as the lines of one text view; forBundle stores both under the
 * "bundle" and "plan" argument keys that onCreateView reads back.
 */
package com.syrino.android.features.payments.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.ui.fragments.MBFragment

/** A bundle's plans to buy, the suggested one first. */
class ProductListPopup : MBFragment() {
    /**
     * The first line is the bundle's name, then the suggested plan, then the bundle's other plans.
     * The plan with the suggested id is filtered out of that list so it is not shown twice, and a
     * subscription plan gets " / interval" after its price. With no suggested plan, listOfNotNull
     * adds nothing and the filter keeps every plan in the bundle's order.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(requireContext()).apply { text = @Suppress("DEPRECATION") (requireArguments().getSerializable("bundle") as BundleData).let { bundle ->
            val suggested = requireArguments().getSerializable("plan") as PlanData?
            (listOf(bundle.name) + (listOfNotNull(suggested) + bundle.plans.filter { it.id != suggested?.id }).map { it.buildPriceAmountText() + if (it.isSubscription) " / ${it.interval}" else "" }).joinToString("\n") } }

    companion object {
        @JvmStatic
        fun forBundle(bundle: BundleData, suggestedPlan: PlanData?) = ProductListPopup().apply { arguments = bundleOf("bundle" to bundle, "plan" to suggestedPlan) }
    }
}
