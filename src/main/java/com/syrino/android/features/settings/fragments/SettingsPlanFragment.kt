/*
 * Loads a purchased bundle by the id in the arguments and rebuilds the page body each time the
 * fetch answers: clear, set up, render. The body shows the bundle's name and, for a bundle with a
 * subscription, its settings title and one button. The button is resubscribe while cancellation is
 * pending; otherwise it is cancel, which opens SettingsCancelFragment. Resubscribing marks the
 * button busy, then refetches the bundle, with BundleRefetchConsumer taking both the refetch
 * result and any failure.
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
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.features.payments.PaymentUtils
import com.syrino.android.ui.components.LegacyButtonComponent
import com.syrino.android.ui.components.LegacyButtonModel
import com.syrino.android.ui.fragments.MBFragment
import com.syrino.android.ui.utils.DialogUtil
import settings.callbacks.BundleRefetchConsumer

/** A purchased bundle's plan: what is due, and cancelling the subscription or taking the cancelling back. */
class SettingsPlanFragment : MBFragment() {
    /**
     * Set only by a successful fetch; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bundle: PurchasedBundleData
    private lateinit var body: LinearLayout
    /**
     * Holds the button components so renderAndPopulate can render them after setup.
     * clearBodyComponents empties it along with the views, so no stale component is rendered.
     */
    private val bodyComponents = mutableListOf<LegacyButtonComponent>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        body = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        NetworkPresenter.getPurchasedBundle(this, requireArguments().getLong("bundle_id"), {
            bundle = it
            clearBodyComponents()
            onSetupComponents()
            renderAndPopulate()
        }, DialogUtil::showError)
        return ScrollView(requireContext()).apply { addView(body) }
    }

    fun clearBodyComponents() {
        body.removeAllViews()
        bodyComponents.clear()
    }

    fun onSetupComponents() {
        body.addView(TextView(requireContext()).apply { text = bundle.name })
        // A bundle without a subscription shows only its name, with no button.
        val subscription = bundle.subscription ?: return
        body.addView(TextView(requireContext()).apply { text = PaymentUtils.getSubscriptionSettingsTitle(subscription).get(context) })
        val button = if (bundle.isPendingCancellation) LegacyButtonModel(MNString.fromStringRes(R.string.resubscribe)) { button ->
            button.markBusy()
            // A successful resubscribe triggers a fresh getPurchasedBundle; a failure of either
            // call goes to the same BundleRefetchConsumer case.
            NetworkPresenter.resubscribeBundle(this, bundle.id,
                { NetworkPresenter.getPurchasedBundle(this, bundle.id, BundleRefetchConsumer(this, button, 0), BundleRefetchConsumer(this, button, 1)) },
                BundleRefetchConsumer(this, button, 1))
        } else LegacyButtonModel(MNString.fromStringRes(R.string.cancel_subscription)) {
            FragmentNavigator.showFragment(SettingsCancelFragment.create(bundle))
        }
        bodyComponents += LegacyButtonComponent(requireContext(), button).also { body.addView(it.rootView) }
    }

    fun renderAndPopulate() = bodyComponents.forEach { it.renderAndPopulate() }

    fun post(task: Runnable) = view?.post(task)

    companion object {
        @JvmStatic
        fun create(bundleId: Long) = SettingsPlanFragment().apply { arguments = bundleOf("bundle_id" to bundleId) }
    }
}
