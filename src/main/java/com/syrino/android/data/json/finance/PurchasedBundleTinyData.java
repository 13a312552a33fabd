package com.syrino.android.data.json.finance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A purchased bundle as listed among the member's purchases.
 */
public class PurchasedBundleTinyData implements Serializable
{
    @SerializedName("id") public long id;
    @SerializedName("name") public String name;
    @SerializedName("subscription") public SubscriptionData subscription;
}
