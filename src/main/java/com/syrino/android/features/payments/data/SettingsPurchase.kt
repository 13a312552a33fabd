/*
 * Turns either a purchased bundle or a subscription into one purchases-list row: each public
 * constructor reduces its source to a bundle id, a title and a subtitle and hands them to the
 * private one.
 */
package com.syrino.android.features.payments.data

import com.syrino.android.app.models.strings.MNString
import com.syrino.android.data.json.finance.PurchasedBundleTinyData
import com.syrino.android.data.json.finance.SubscriptionData
import com.syrino.android.features.payments.PaymentUtils

/** One row of a purchases list: the bundle it opens, its title and what is due. */
class SettingsPurchase private constructor(val bundleId: Long, val title: MNString, val subtitle: MNString) {
    /**
     * A bundle without a subscription gets MNString.EMPTY as its subtitle.
     */
    constructor(bundle: PurchasedBundleTinyData) :
        this(bundle.id, MNString.fromString(bundle.name), bundle.subscription?.let(PaymentUtils::getSubscriptionSettingsTitle) ?: MNString.EMPTY)

    /**
     * Here the title is the plan's price text, not a name.
     */
    constructor(subscription: SubscriptionData) :
        this(subscription.plan.bundleId, MNString.fromString(subscription.plan.buildPriceAmountText()), PaymentUtils.getSubscriptionSettingsTitle(subscription))
}
