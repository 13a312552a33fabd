package com.syrino.android.data.json.finance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A running subscription: its plan, when the current period ends, and whether it stops then.
 */
public class SubscriptionData implements Serializable
{
    @SerializedName("plan") public PlanData plan;
    @SerializedName("current_period_end") public String currentPeriodEnd;
    @SerializedName("cancel_at_period_end") public boolean cancelAtPeriodEnd;
    @SerializedName("pending_plan") public PlanData pendingPlan;
    @SerializedName("payment_provider") public String paymentProvider;

    public boolean getHasPendingPlan() { return pendingPlan != null; }

    public boolean isApplePayment() { return "apple".equals(paymentProvider); }
}
