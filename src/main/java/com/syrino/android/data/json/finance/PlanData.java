package com.syrino.android.data.json.finance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Currency;

/**
 * One way to pay for a bundle: its price (in cents), its billing period ("month" or "year"; "one_time"
 * or none for a one-time purchase) and its free-trial days; token-gated plans are paid with a token instead.
 */
public class PlanData implements Serializable
{
    @SerializedName("id") public long id;
    @SerializedName("bundle_id") public long bundleId;
    @SerializedName("amount") public long amount;
    @SerializedName("currency") public String currency = "USD";
    @SerializedName("interval") public String interval;
    @SerializedName("trial_days") public int trialDays;
    @SerializedName("is_token_gated") public boolean isTokenGated;

    public boolean isFree() { return amount == 0 && !isTokenGated; }

    public boolean isOneTimePurchase() { return interval == null || "one_time".equals(interval); }

    public boolean isSubscription() { return !isOneTimePurchase(); }

    public boolean isMonthly() { return "month".equals(interval); }

    public boolean hasFreeTrial() { return trialDays > 0; }

    public boolean isPaid() { return !isFree(); }

    public int getTrialPeriodDays() { return trialDays; }

    public String buildPriceAmountText()
    {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(Currency.getInstance(currency));
        return format.format(amount / 100.0);
    }
}
