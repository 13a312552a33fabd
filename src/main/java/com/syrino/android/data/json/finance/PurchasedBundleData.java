package com.syrino.android.data.json.finance;

import com.google.gson.annotations.SerializedName;

/**
 * A bundle the member has acquired, with its subscription if it was bought as one.
 */
public class PurchasedBundleData extends BundleData
{
    @SerializedName("subscription") public SubscriptionData subscription;

    public boolean isSubscription() { return subscription != null; }

    public boolean isPendingCancellation() { return subscription != null && subscription.cancelAtPeriodEnd; }
}
