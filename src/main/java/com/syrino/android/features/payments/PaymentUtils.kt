/*
 * Builds the labels and titles shown on purchase buttons and pages, and wraps a few network
 * fetches for bundles and tax. The label methods are chains of early returns, and their order sets
 * priority. A pending bundle comes before free or token-gated access, which comes before the
 * how-to-purchase text used when the network cannot sell digital plans, and then come free trials
 * and the single-plan versus multi-plan wording. The page texts build on one another: the price
 * breakdown button falls back to the header text, which falls back to the buy title, which falls
 * back to the buy button text. Most methods read global state through User.current() and Network,
 * and the coachmark helpers store a per-network flag once the payments tip has been shown.
 */
package com.syrino.android.features.payments

import com.syrino.android.R
import com.syrino.android.app.callbacks.MNConsumer
import com.syrino.android.app.models.spaces.api.Network
import com.syrino.android.app.models.spaces.api.OwnableSpace
import com.syrino.android.app.models.strings.MNString
import com.syrino.android.app.navigation.FragmentNavigator
import com.syrino.android.app.network.CommandError
import com.syrino.android.app.network.NetworkPresenter
import com.syrino.android.app.time.TimeKeeper
import com.syrino.android.contexts.MBApplication
import com.syrino.android.data.json.finance.BundleData
import com.syrino.android.data.json.finance.BundleThinData
import com.syrino.android.data.json.finance.PlanData
import com.syrino.android.data.json.finance.PurchasedBundleData
import com.syrino.android.data.json.finance.SubscriptionData
import com.syrino.android.data.json.finance.TaxData
import com.syrino.android.data.models.User
import com.syrino.android.models.global.CoachmarksModel
import kotlin.text.Regex

object PaymentUtils
{
    private val REGEX_CVC = Regex("\\d{3,4}")

    @JvmStatic
    fun fetchFullBundle(
        bundleId: Long,
        onSuccess: MNConsumer<BundleData>,
        onError: MNConsumer<CommandError>
    )
    {
        // Uses the main activity as the request context rather than the current fragment.
        NetworkPresenter.getBundle(MBApplication.mainActivity, bundleId, onSuccess, onError)
    }

    @JvmStatic
    fun fetchFullBundle(
        bundle: BundleThinData,
        onSuccess: MNConsumer<BundleData>,
        onError: MNConsumer<CommandError>
    )
    {
        // Only the id of the thin bundle is used, so the full bundle data is always fetched from
        // the network.
        fetchFullBundle(bundle.id, onSuccess, onError)
    }

    @JvmStatic
    fun fetchTax(
        bundleId: Long,
        planId: Long,
        addressZip: String,
        addressCountryCode: String,
        taxId: String,
        onSuccess: MNConsumer<TaxData>,
        onError: MNConsumer<CommandError>
    )
    {
        // A blank or whitespace-only tax ID is sent as null, so the tax lookup treats it as no tax
        // ID.
        var taxId: String? = taxId
        if (taxId.isNullOrBlank()) { taxId = null }

        NetworkPresenter.getTaxInfo(
            MBApplication.mainActivity,
            bundleId,
            planId,
            addressZip,
            addressCountryCode,
            taxId,
            onSuccess,
            onError
        )
    }

    @JvmStatic
    fun getBuyButtonShort(
        bundle: BundleThinData,
        plan: PlanData
    ): MNString
    {
        // Order matters here: a pending purchase shows the status label even for a free or
        // token-gated plan.
        if (User.current().hasPendingBundle(bundle.id)) { return MNString.fromStringRes(R.string.see_status) }

        if (plan.isFree) { return MNString.fromStringRes(R.string.access) }

        if (plan.isTokenGated) { return MNString.fromStringRes(R.string.access) }

        // When the network cannot sell digital plans, buy or subscribe is wrapped in the
        // how-to-purchase template instead of being offered directly; free and token-gated plans
        // are handled above because they need no payment.
        if (!Network.intermediate(true).canPurchaseDigitalPlans()) {
            val text = MNString.fromStringRes(
                if (plan.isOneTimePurchase) R.string.buy else R.string.subscribe
            )
            return MNString.fromStringRes(R.string.how_to_purchase_template, text)
        }

        // The short form uses try_text where getBuyButtonText uses try_free; a bundle with several
        // plans gets the generic choose label because no single plan is implied.
        if (plan.hasFreeTrial()) { return MNString.fromStringRes(R.string.try_text) }

        if (bundle.isSinglePlan) {
            return MNString.fromStringRes(
                if (plan.isOneTimePurchase) R.string.buy else R.string.subscribe
            )
        }

        return MNString.fromStringRes(R.string.choose)
    }

    @JvmStatic
    fun getBuyButtonShortDefinitive(plan: PlanData): MNString
    {
        // Unlike getBuyButtonShort, this ignores pending state, the network's ability to sell and
        // the number of plans, and gives the label for this plan alone.
        if (plan.isFree || plan.isTokenGated) { return MNString.fromStringRes(R.string.access) }

        if (plan.hasFreeTrial()) { return MNString.fromStringRes(R.string.try_text) }

        return if (plan.isOneTimePurchase) {
            MNString.fromStringRes(R.string.buy)
        }
        else MNString.fromStringRes(R.string.subscribe)
    }

    @JvmStatic
    fun getBuyButtonText(
        bundle: BundleThinData,
        plan: PlanData
    ): MNString
    {
        // Pending state is looked up by the plan's bundleId here, while the short variant uses
        // bundle.id.
        if (User.current().hasPendingBundle(plan.bundleId)) {
            return MNString.fromStringRes(R.string.see_status)
        }

        if (plan.isFree || plan.isTokenGated) {
            return MNString.fromStringRes(R.string.access)
        }

        if (!Network.intermediate(true).canPurchaseDigitalPlans()) {
            val text = MNString.fromStringRes(
                if (plan.isOneTimePurchase) R.string.buy else R.string.subscribe
            )
            return MNString.fromStringRes(R.string.how_to_purchase_template, text)
        }

        if (plan.hasFreeTrial()) {
            return MNString.fromStringRes(R.string.try_free)
        }

        // For a bundle with several plans the label names the billing period; any plan that is not
        // monthly falls to buy_annually, including a one-time plan.
        if (!bundle.isSinglePlan) {
            val textRes = if (plan.isMonthly)
                R.string.buy_monthly
            else
                R.string.buy_annually
            return MNString.fromStringRes(textRes)
        }

        val textRes = if (plan.isOneTimePurchase)
            R.string.buy
        else
            R.string.subscribe
        return MNString.fromStringRes(textRes)
    }

    @JvmStatic
    fun getBuyTitleText(bundle: BundleThinData, plan: PlanData): MNString
    {
        // Token-gated plans get a requirements title instead of a button label; every other plan
        // reuses the full buy button text.
        return if (plan.isTokenGated) {
            MNString.fromStringRes(R.string.what_you_will_need_to_join)
        }
        else getBuyButtonText(bundle, plan)
    }

    @JvmStatic
    fun getConfirmationPageTitle(plan: PlanData): MNString
    {
        // Free-trial plans get the start-trial title; every other plan, including a free one, gets
        // the payment and review title.
        val stringRes = if (plan.hasFreeTrial()) R.string.start_free_trial else R.string.payment_and_review
        return MNString.fromStringRes(stringRes)
    }

    @JvmStatic
    fun getPriceBreakdownButtonText(
        bundle: BundleData,
        plan: PlanData,
        isConfirmationPage: Boolean = true
    ): MNString
    {
        // The pending-status and token-gated shortcuts apply only off the confirmation page; on
        // that page the header text is returned directly.
        if (User.current().hasPendingBundle(bundle.id) && !isConfirmationPage) {
            return MNString.fromStringRes(R.string.see_status)
        }

        if (plan.isTokenGated && !isConfirmationPage) {
            return MNString.fromStringRes(R.string.access)
        }

        return getPriceBreakdownHeaderText(bundle, plan, isConfirmationPage)
    }

    @JvmStatic
    fun getPriceBreakdownHeaderText(
        bundle: BundleData,
        plan: PlanData,
        isConfirmationPage: Boolean = true
    ): MNString
    {
        // Already purchased wins over every other header, both on and off the confirmation page.
        if (hasPurchasedBundle(bundle)) return MNString.fromStringRes(R.string.already_purchased)

        if (isConfirmationPage) {
            // The order of the branches matters: a plan that is both free and token-gated reads as
            // free access.
            val stringRes = when {
                plan.isFree -> R.string.confirm_free_access
                plan.isTokenGated -> R.string.confirm_access
                plan.isOneTimePurchase -> R.string.confirm_purchase
                else -> R.string.confirm_subscription
            }
            return MNString.fromStringRes(stringRes)
        }

        return getBuyTitleText(bundle, plan)
    }

    @JvmStatic
    fun getSpacePaidButtonText(space: OwnableSpace): MNString
    {
        val planBundlePlanType = space.suggestedPlanBundlePlanType
        val sugesstedPlan = space.suggestedPlan

        val isBundle = space.isSuggestedPlanBundleTypeMultiple
        // The choose-plan label comes first for multi-plan suggestions; a single month_year plan
        // also gets it, but only after the free, trial and token-gated checks, so a free-trial
        // month_year plan shows try_free.
        val stringRes = when
        {
            isBundle -> R.string.choose_plan
            sugesstedPlan.isFree -> R.string.access
            sugesstedPlan.hasFreeTrial() -> R.string.try_free
            sugesstedPlan.isTokenGated -> R.string.access
            planBundlePlanType == "month_year" -> R.string.choose_plan
            sugesstedPlan.isSubscription -> R.string.subscribe
            else -> R.string.buy
        }
        return MNString.fromStringRes(stringRes)
    }

    @JvmStatic
    fun getSubscribeToOrPurchase(plan: PlanData): MNString
    {
        val stringRes = when
        {
            plan.isFree -> R.string.access
            plan.isTokenGated -> R.string.access
            plan.isSubscription -> R.string.subscribe_to
            else -> R.string.purchase
        }
        return MNString.fromStringRes(stringRes)
    }

    @JvmStatic
    fun getSubscriptionSettingsTitle(subscription: SubscriptionData): MNString
    {
        // Subscriptions marked as Apple payments show only the period end date, with no amount;
        // all others show the plan's price and the due date in one template.
        if (subscription.isApplePayment)
        {
            val dateText = TimeKeeper.formatMonthDayYear(subscription.currentPeriodEnd)
            return MNString.fromString(dateText)
        }
        val amountText = subscription.plan.buildPriceAmountText()
        val dueDate = TimeKeeper.formatMonthDayYear(subscription.currentPeriodEnd)
        return MNString.fromStringRes(R.string.amount_due_on_date_template, amountText, dueDate)
    }

    @JvmStatic
    fun hasPurchasedBundle(bundle: BundleData): Boolean
    {
        // No current user, or a bundle the user has not acquired, gives false before the bundle's
        // own data is read.
        if (!User.hasCurrent() || !User.current().hasAcquiredBundle(bundle.id))
        {
            return false
        }
        if (bundle is PurchasedBundleData)
        {
            val priorData = bundle
            // A purchased subscription set to cancel at period end with no pending plan counts as
            // not purchased; for example, cancelAtPeriodEnd true with hasPendingPlan false returns
            // false, while the same bundle with a pending plan returns true.
            return if (priorData.isSubscription && priorData.subscription.cancelAtPeriodEnd && !priorData.subscription.hasPendingPlan)
            {
                false
            }
            else true
        }
        return true
    }

    // True only for users with purchases or subscriptions for whom the coachmark model says the
    // payments tip is due; the tip is tracked per network id.
    @JvmStatic
    fun shouldShowPaymentsCoachmark() =
        User.current().hasPurchasesOrSubscriptions() &&
        CoachmarksModel.shouldShowCoachmark(
            "pref_bottom_bar_payments_tip",
            Network.current().id
        )

    @JvmStatic
    fun showPaymentCoachmarkIfNeeded()
    {
        // Skipped while the past-due reminder popup should show or when the main fragment is not
        // on screen; once the tip is shown, it is marked as shown for the current network.
        if (shouldShowPaymentsCoachmark() &&
            !User.current().shouldShowPastDueReminderPopup() &&
            FragmentNavigator.isMainFragmentShowing)
        {
            val mainFragment = FragmentNavigator.getMainFragment()
            mainFragment?.showProfileTabTip(R.string.purchases_access_tip)
            CoachmarksModel.markCoachmarkShown(
                "pref_bottom_bar_payments_tip",
                Network.current().id
            )
        }
    }
}
